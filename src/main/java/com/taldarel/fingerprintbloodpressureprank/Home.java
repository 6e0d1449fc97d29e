/*
 * Shows the home layout and sends the user to a scanner screen: the male button starts
 * ECGscannerMale and the female button starts ECGscannerFemale.
 */
package com.taldarel.fingerprintbloodpressureprank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class Home extends ActionBarActivity {

	Button male, female;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the lookups below, or findViewById returns null and
		// setting the listeners fails.
		setContentView(R.layout.home);

		male = (Button) findViewById(R.id.male);
		female = (Button) findViewById(R.id.female);

		male.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Home.this, ECGscannerMale.class));
			}
		});
		female.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Home.this, ECGscannerFemale.class));
			}
		});
	}
}
