package com.garrazo.pickuplines;

/**
 * One saved record: the position count of the screen that saved it, kept as text with the level
 * and wrong_tracker values that save() hands in.
 */
public class Contact {
	int id;
	/**
	 * Resume reads this with Integer.parseInt, so it must hold a whole number.
	 */
	String count;
	String level;
	String wrong_tracker;

	public Contact(int id, String count, String level, String wrong_tracker) {
		this.id = id;
		this.count = count;
		this.level = level;
		this.wrong_tracker = wrong_tracker;
	}
}
