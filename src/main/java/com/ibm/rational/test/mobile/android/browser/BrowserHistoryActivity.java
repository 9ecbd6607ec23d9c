/*
 * List screen backed by one List of VisitedPage, read from storage in onCreate and shared with an
 * ArrayAdapter. Picking a row stores its URL both in shared preferences and in the result intent,
 * then finishes. Removing one page or clearing all goes through confirm, and the action runs only
 * on OK; each action then calls saveVisitedPages, which writes the list back and refreshes the
 * adapter.
 */
package com.ibm.rational.test.mobile.android.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * Lists the visited pages: the page picked is returned to the main activity to be loaded. A long
 * click removes a page, the menu clears them all, each after a confirmation.
 */
public class BrowserHistoryActivity extends Activity
{
	private List<VisitedPage> visitedPages;
	private ArrayAdapter<VisitedPage> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);

		visitedPages = VisitedPage.readVisitedPages(getApplicationContext());
		// The adapter wraps visitedPages itself, so a removal from that list changes what the
		// adapter shows once it is notified.
		adapter = new ArrayAdapter<VisitedPage>(this, R.layout.history_list_item, visitedPages)
		{
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				// Reuses the recycled row when the list view passes one, and inflates a new row
				// only otherwise.
				View row = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.history_list_item, parent, false);
				VisitedPage page = getItem(position);
				// A null or empty title falls back to the URL, so a page saved without a title
				// still shows a readable first line.
				boolean hasTitle = page.title != null && page.title.length() > 0;
				((TextView) row.findViewById(R.id.history_item_title)).setText(hasTitle ? page.title : page.url);
				((TextView) row.findViewById(R.id.history_item_url)).setText(page.url);
				return row;
			}
		};

		ListView listView = (ListView) findViewById(R.id.history_list_view);
		listView.setEmptyView(findViewById(R.id.history_no_items_text_view));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// position indexes visitedPages directly, which holds because the adapter shows
				// that same list and no header rows are added.
				String url = visitedPages.get(position).url;
				// the main activity reloads the stored current URL when it resumes
				getSharedPreferences(BrowserMainActivity.CURRENT_URL, MODE_PRIVATE).edit()
						.putString(BrowserMainActivity.CURRENT_URL, url).commit();
				setResult(RESULT_OK, new Intent().putExtra(BrowserMainActivity.CURRENT_URL, url));
				finish();
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id)
			{
				confirm(R.string.clear_item_history_confirm, new Runnable()
				{
					public void run()
					{
						// Removes by the index captured at the long click, then persists the list
						// and refreshes the rows so that the list and storage stay in step.
						visitedPages.remove(position);
						saveVisitedPages();
					}
				});
				// Returning true consumes the long click, so no ordinary item click follows it.
				return true;
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.history_menu, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// Called each time the menu is shown, so Clear is greyed out once the list is empty.
		menu.findItem(R.id.clear_history_menu_item).setEnabled(!visitedPages.isEmpty());
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.clear_history_menu_item) {
			confirm(R.string.clear_all_history_confirm, new Runnable()
			{
				public void run()
				{
					visitedPages.clear();
					saveVisitedPages();
				}
			});
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void saveVisitedPages()
	{
		// Writes the whole list to storage, then redraws the rows from the same list; a failed
		// write is printed by VisitedPage and not reported here.
		VisitedPage.saveVisitedPages(getApplicationContext(), visitedPages);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Runs the action once the user has confirmed the message with OK
	 */
	private void confirm(int message, final Runnable action)
	{
		// The cancel button has a null listener, so it only dismisses the dialog.
		new AlertDialog.Builder(this).setTitle(R.string.title_activity_history).setMessage(message)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						action.run();
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}
}
