/*
 * Value type for history entries, plus static load and save of the whole list as one JSON array in
 * a private file. Equality and hashing use the URL alone, so two entries with different titles but
 * the same URL are equal. Reading and saving always work on the full list.
 */
package com.ibm.rational.test.mobile.android.browser;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A page visited by the browser, with its title. Two pages are the same page when they have the
 * same URL. The visited pages are kept in the application's private storage.
 */
class VisitedPage
{
	private static final String FILE_NAME = "visited_pages.json"; //$NON-NLS-1$

	/**
	 * url is final and feeds equals and hashCode, so a page's hash never changes; title may change
	 * and may be null.
	 */
	final String url;
	String title;

	VisitedPage(String url, String title)
	{
		this.url = url;
		this.title = title;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof VisitedPage && url.equals(((VisitedPage) other).url);
	}

	@Override
	public int hashCode()
	{
		return url.hashCode();
	}

	/**
	 * The stored pages, in the order they were visited; an empty list when there are none
	 */
	static List<VisitedPage> readVisitedPages(Context context)
	{
		List<VisitedPage> pages = new ArrayList<VisitedPage>();
		try {
			InputStream in = context.openFileInput(FILE_NAME);
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads until read returns -1 at end of file; the chunks are joined in memory before
			// parsing.
			for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
				content.write(buffer, 0, n);
			}
			in.close();
			JSONArray array = new JSONArray(content.toString("UTF-8")); //$NON-NLS-1$
			for (int i = 0; i < array.length(); i++) {
				JSONObject page = array.getJSONObject(i);
				// url is required, so an entry without one throws JSONException and the pages read
				// before it are still returned; a missing title reads as null.
				pages.add(new VisitedPage(page.getString("url"), page.optString("title", null))); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} catch (IOException | JSONException e) {
			// nothing stored yet, or not readable: no visited pages
		}
		return pages;
	}

	/**
	 * Replaces the stored pages by the given ones
	 */
	static void saveVisitedPages(Context context, List<VisitedPage> pages)
	{
		try {
			JSONArray array = new JSONArray();
			for (VisitedPage page : pages) {
				// put with a null title leaves the key out, and optString on read turns that back
				// into null.
				array.put(new JSONObject().put("url", page.url).put("title", page.title)); //$NON-NLS-1$ //$NON-NLS-2$
			}
			OutputStream out = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
			// Rewrites the file from scratch: MODE_PRIVATE without append replaces the old
			// content.
			out.write(array.toString().getBytes("UTF-8")); //$NON-NLS-1$
			out.close();
		} catch (IOException | JSONException e) {
			System.err.println("RTWMB: visited pages not saved: " + e); //$NON-NLS-1$
		}
	}
}
