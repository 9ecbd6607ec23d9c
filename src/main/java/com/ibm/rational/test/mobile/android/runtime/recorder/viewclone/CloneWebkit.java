/*
 * A web view's dump: the page hierarchy JSON from its script, the scale, and the web view's own
 * clone, all set once by the constructor.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.viewclone;

/**
 * The dump of a web view: the page hierarchy that its script sent, as JSON, with the clone of the
 * web view itself.
 */
public class CloneWebkit extends CloneBase {

	public float scale;
	public String hierarchyJson;
	public CloneBase webViewClone;

	public CloneWebkit(float scale, String hierarchyJson, CloneBase webViewClone) {
		this.scale = scale;
		this.hierarchyJson = hierarchyJson;
		this.webViewClone = webViewClone;
	}
}
