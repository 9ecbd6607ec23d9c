/*
 * The clone level for SearchView, which copies the current query text.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.viewclone;

import com.ibm.rational.test.mobile.android.runtime.recorder.annotations.NativeExpression;
import com.ibm.rational.test.mobile.android.runtime.recorder.annotations.NativeExpression.Nature;
import com.ibm.rational.test.mobile.android.runtime.recorder.clonerutils.FieldBuilder;

/**
 * Clone of a SearchView: its query.
 */
public class SearchViewClone extends LinearLayoutClone {

	private static FieldBuilder[] fieldBuilders;
	private static String modelClass = "android.widget.SearchView";

	/**
	 * Holds whatever CharSequence getQuery() returns, stored without conversion to String.
	 */
	@NativeExpression(value = "getQuery()", nature = Nature.GETTER)
	public CharSequence query;
}
