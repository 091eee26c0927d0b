/*
 * Runs one HTTP POST on its own thread and reports the outcome to the given HttpHandler. It first
 * checks connectivity and sends what 1 if there is none. Otherwise the result of doPost decides
 * the message: what 2 for "erro", 3 for "neterro", or 200 carrying the body.
 */
package com.example.httpthread;

import android.os.Message;

import com.example.handler.HttpHandler;
import com.exanple.net.HttpPostUtils;
import com.exanple.net.IsInterNet;
import com.fenlaro.jiemao.MyApplication;

public class HttpThreadUtils extends Thread{
	HttpPostUtils post=new HttpPostUtils();
	private String HttpUrl;
	private String HttpPrames;
	private HttpHandler hand;
	
	private int arg1=0;//让内部管道能区分不同的Handler的消息
	

	private IsInterNet isNet;
	public HttpThreadUtils(String HttpUrl,String HttpPrames,int arg1,HttpHandler hand){
		this.HttpUrl=HttpUrl;
		this.HttpPrames=HttpPrames;
		this.hand=hand;
		this.arg1=arg1;
		isNet=new IsInterNet();
	}

		@Override
		public void run() {	
			if (isNet.IsNet(MyApplication.getContext())==true) {
			
			String result=post.doPost(HttpUrl, HttpPrames);//传进去http地址和后台接收的参数
				
			if (result.equals("erro")) {
				hand.sendEmptyMessage(2);
			}else if (result.equals("neterro")) {
				hand.sendEmptyMessage(3);
			}else {
			// arg1 tags the 200 reply so that one handler serving several requests can tell them
			// apart; HttpHandler's own handleMessage ignores 200.
			Message msg=hand.obtainMessage();
				msg.what=200;
				msg.arg1=arg1;			      //表明谁发的
				msg.obj=result;
				hand.sendMessage(msg);
				
				}
			}else {
				Message msg=hand.obtainMessage();
				msg.what=1;
				hand.sendMessage(msg);
			}

		}
}
