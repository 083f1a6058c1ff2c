/*
 * Contract between the pre-opt-in presenters and their screen. Data carries what showContent
 * renders: an image resource, an HTML description, and label/click-listener pairs for the two
 * buttons.
 */
package com.velnemex.features.optin.presenters;

import android.view.View;

import androidx.core.util.Pair;

import com.velnemex.features.commons.presenters.IView;

public interface IPreOptInView extends IView {

	void showContent(Data pData);

	void goToApplicationDetailsSettings();

	void goToBack();

	void goToBack(int pResultCode);

	class Data {
		public int imageResId;
		public String description;
		public Pair<String, View.OnClickListener> authorizeButton;
		public Pair<String, View.OnClickListener> dismissButton;
	}
}
