/*
 * Stand-in for the game engine's Android loader (not rebuilt here): a plain Activity whose static
 * m_Activity is itself once it is created, as the extension expects of the engine.
 */
package com.ideaworks3d.marmalade;

import android.app.Activity;
import android.os.Bundle;

public class LoaderActivity extends Activity {

	public static LoaderActivity m_Activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_Activity = this;
	}
}
