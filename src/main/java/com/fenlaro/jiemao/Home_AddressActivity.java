/*
 * Shows the fixed activity_home_address layout and wires up no views or data.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.os.Bundle;

public class Home_AddressActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_address);
	}

}
