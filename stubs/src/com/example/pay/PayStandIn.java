package com.example.pay;

/**
 * Stands in for the payment service, which is not part of this build: every payment is answered
 * as not paid. Only a test's own call to setAnswerPaid makes it answer paid; nothing in the app
 * calls that.
 */
public class PayStandIn {

	private static boolean answerPaid = false;

	/** For tests only. */
	public static void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	/** Pays the order and says whether it is paid. */
	public static boolean pay(String orderSn, String priceSum) {
		return answerPaid;
	}
}
