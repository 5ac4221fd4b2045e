/*
 * A tap counter for prayer beads. Taps on the bead image or the count text call tesbih(), which
 * advances the count, wraps it at a set total, shows the phrase for the current block of taps,
 * vibrates at block and total boundaries, and replays the bead animation. The counting fields are
 * loaded from default shared preferences in three places: in onCreate, each time the options menu
 * is built, and on return from the settings screen. The menu can reset the count, open settings,
 * open store pages, open an email chooser, or close the activity.
 */
package com.elrilin.tesbih;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends Activity {
	private static final int RESULT_SETTINGS = 1;
	AnimationDrawable beadAnimation;
	int say=0;
	int imame=0;
	int tamtur=0;
	int arasayi=0;
	boolean aratitre=false;
	boolean tamtitre=false;
	String tesbihler = "Subhanallah,Elhamdulillah,Allahu Ekber";
	/**
	 * These starting values are replaced by loadUserSettings() in onCreate before any tap is
	 * handled.
	 */
	String[] tesbih = tesbihler.split(",");

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);
	    
		// Settings must be loaded before the click listeners are set, because tesbih() reads them.
		loadUserSettings();
		
		ImageView beadImage = (ImageView) findViewById(R.id.imageView1);  
		beadImage.setImageResource(R.drawable.animation);

		
		beadAnimation = (AnimationDrawable) beadImage.getDrawable();	

		final TextView tv = (TextView)findViewById(R.id.textView1);
		tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				tesbih();
			}
		});
		final Button bt = (Button)findViewById(R.id.button1);
		bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openOptionsMenu();
			}
		});
		beadImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				tesbih();
			}
		});
	}	
	
	
	/**
	 * Advances the count and updates the display. Tap handling relies on say, imame, tamtur and
	 * tesbih agreeing with the last loaded settings.
	 */
	public void tesbih(){
		say++;
		// The count wraps after the total: with tamtur 33, the tap after 33 gives 34, and 34-1
		// equals 33, so the count becomes 1. When tamtur is 0, every tap sets the count to 1.
		if(say-1==tamtur)say=1;
		if (imame != 0 &&  tamtur != 0 && tesbihler.length()>0){
			// Each block of imame taps maps to the next phrase: with imame 33 and tamtur 99,
			// counts 1 to 33 give index 0, 34 to 66 give index 1, and 67 to 99 give index 2.
			arasayi=(say-1) / imame;
			
			// When the index runs past the phrase list, the label keeps its last phrase.
			if(tesbih.length > arasayi){
				TextView t2 = (TextView)findViewById(R.id.textView2);
				t2.setText(tesbih[arasayi]);
			}
		}
	    if(aratitre && say>0 && imame > 0 && say % imame==0){
	        Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
	        v.vibrate(100);
	    }
	    if(tamtitre && say>0 && tamtur > 0 && say % tamtur==0){
	        Vibrator vib = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
	        vib.vibrate(new long[] { 0, 200, 50, 200, 50, 200 }, -1);
	    }
            
		final TextView tn = (TextView)findViewById(R.id.textView1);
		tn.setText(Integer.toString(say));
		// The animation is stopped first so that start() replays it from the first frame, even
		// while it is still running.
		beadAnimation.stop();
		beadAnimation.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Reloading here picks up preference changes made since the last load.
		loadUserSettings();
	    getMenuInflater().inflate(R.menu.main, menu);
	    return true;
	}	


	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    case R.id.action_reset:
	    	// Only the count and the phrase label are cleared; the settings are kept.
	    	say=0;	
			final TextView t = (TextView)findViewById(R.id.textView1);
			t.setText(Integer.toString(say));
	    	final TextView t2 = (TextView)findViewById(R.id.textView2);
	    	t2.setText("");
	        return true;
	    case R.id.action_settings:
	        Intent i = new Intent(this, UserSettings.class);
	        startActivityForResult(i, RESULT_SETTINGS);

	        return true;
	    case R.id.action_oyla:
	        openStore("market://details?id=com.elrilin.tesbih");
	        return true;
	    case R.id.action_diger:
	        openStore("market://search?q=samplepublisher&c=apps&price=1");
	        return true;
	    case R.id.action_iletisim:
	    	Intent iletisim = new Intent(Intent.ACTION_SEND);
	    	iletisim.setType("message/rfc822");
	    	iletisim.putExtra(Intent.EXTRA_EMAIL, new String[] { "android@samplepublisher.example" });
	    	iletisim.putExtra(Intent.EXTRA_SUBJECT, "Sanal Tesbih");
	    	iletisim.putExtra(Intent.EXTRA_TEXT, " ");
	    	try {
	    	    startActivity(Intent.createChooser(iletisim, "Mail Yolla..."));
	    	} catch (ActivityNotFoundException ex) {
	    	    Toast.makeText(MainActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
	    	}
	        return true;
	    case R.id.action_exit:
	    	this.finish();
	        return true;
	    default:
	        // Unknown items are still reported as handled.
	        return true;
	    }
	 }


	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);
		 switch (requestCode) {
		 case RESULT_SETTINGS:
			    // Settings are reloaded whatever result the settings screen returns.
			    loadUserSettings();
				break;

		}

	 }

	 private void openStore(String uri) {
	    try {
	        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	    } catch (ActivityNotFoundException ex) {
	        Toast.makeText(MainActivity.this, "No app can open the store.", Toast.LENGTH_SHORT).show();
	    }
	 }

	 private void loadUserSettings() {
		SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
	    // A value that is not a whole number falls back to 0, which turns off the phrase switching and the
	    // matching vibration.
	    if(isNumeric(SP.getString("imame", "0")))
	    	imame = Integer.parseInt(SP.getString("imame", "0"));
	    else imame=0;
	    if(isNumeric(SP.getString("tamtur", "0")))
	    	tamtur = Integer.parseInt(SP.getString("tamtur", "0"));
	    else tamtur=0;
	    aratitre = SP.getBoolean("aratitre", false);
	    tamtitre = SP.getBoolean("tamtitre", false);
	    // An empty phrase list splits into a single empty entry, but tesbih() shows no phrase
	    // while tesbihler is empty.
	    tesbihler = SP.getString("tesbihler", "");
	    tesbih = tesbihler.split(",");
	    
	 }
		// Checks that the string is a whole number that fits an int
		public static boolean isNumeric(String str)
		{
		    // At most nine digits and no sign, so parseInt cannot overflow and negative or empty
		    // values are rejected.
		    if(str.matches("\\d{1,9}")) 
		    	return true;
		    else
		    	return false;
		}	 

}
