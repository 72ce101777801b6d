package com.garrazo.pickuplines;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Class used to parse XML files.
 * 
 */
public class XMLParser {
	private static final String ID = "id";
	private static final String DESCRIPTION = "description";
	XmlResourceParser parser;
	/**
	 * Rereads R.xml.pickuplines on every call. position does not affect the result.
	 */
	@SuppressLint("UseSparseArrays")
	public HashMap<Integer, String> getEventsFromAnXML(Activity activity,
			int position) throws XmlPullParserException, IOException {
		HashMap<Integer, String> hmap = new HashMap<Integer, String>();
		String question = "";
		int eventType;
		int id = 0;
		parser = activity.getResources().getXml(
				R.xml.pickuplines);

		eventType = parser.getEventType();
		// do the parsing while we have not reached the end of the document
		while (eventType != XmlResourceParser.END_DOCUMENT) {
			// check for event types
			switch (eventType) {
			case XmlResourceParser.START_TAG:
				String tagName = parser.getName();
				if (tagName.equalsIgnoreCase(ID)) {
					// A non-numeric id text throws NumberFormatException, which is not caught here
					// or by the callers.
					id = Integer.parseInt(parser.nextText());
				}

				if (tagName.equalsIgnoreCase(DESCRIPTION)) {
					question = parser.nextText();
					// Place the id and description inside the hashmap
					hmap.put(id, question);
				}
				break;
			}
			eventType = parser.next();
		}
		parser.close();
		return hmap;
	}
}
