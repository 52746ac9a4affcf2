/*
 * A plain holder whose package-private fields are filled in directly from the same package; only
 * head has a getter.
 */
package com.vellarex.store_locator;

/**
 * One store of the catalogue in Stores: its logo, its name (head) and its description (subhead).
 */
public class Store_row_dataset {

	int image;
	String head;
	String subhead;

	public String getHead() {
		return head;
	}
}
