/*
 * Serves as the theme's entry screen. onCreate inflates the layout and registers this activity as
 * the click listener for two image buttons, and onClick sends each button to its own activity by
 * view id. Two more public handlers take a View but are not registered in this file. One opens a
 * web page with ACTION_VIEW. The other starts the launcher package named in the code, or shows a
 * dialog offering that package's store page when no launch intent is found.
 */
package com.elrilia.nextlauncher.theme.glass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class MainActivityNew extends Activity implements View.OnClickListener {
	
	ImageButton bt;
	ImageButton help;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
      
        // The buttons are looked up only after setContentView, because findViewById searches the
        // inflated layout and returns null before it exists.
        bt = findViewById(R.id.bt);
        bt.setOnClickListener(this);
        
        help = findViewById(R.id.help);
        help.setOnClickListener(this);
    }

   

	@Override
	public void onClick(View v) {
		// A view whose id matches neither case falls through and nothing happens.
		switch (v.getId()) {
		case R.id.bt:
			// Both targets are activities in this package. startActivity throws
			// ActivityNotFoundException if one is not declared in the manifest.
			Intent adIntent = new Intent(MainActivityNew.this, ad.class);
			startActivity(adIntent);
			break;
		case R.id.help:
			Intent intent = new Intent(MainActivityNew.this, help.class);
			startActivity(intent);
			break;
		}
	}
	
	      /**
	       * This handler has the public void (View) signature that an android:onClick layout
	       * attribute needs. No try block is used here, so if no app handles the URI,
	       * ActivityNotFoundException reaches the caller.
	       */
	      public void onButtonClickGoogle(View v){
		Uri uri = Uri.parse("https://developer.example/posts");
		  Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW, uri);
		  startActivity(myWebLink);
		       }
	 
	   
	 
	    public void onButtonClickOpen(View v){
		  
		     Intent launchIntent = null;
		     // Any exception here leaves launchIntent null, so the install prompt is shown.
		     try{
		     launchIntent = getPackageManager().getLaunchIntentForPackage("com.elrilia.nextlauncher");
		     }catch(Exception e){} 
		     if (launchIntent != null) {	
			startActivity(launchIntent);
			// finish closes this activity once the launcher has started, so pressing back does not
			// return here.
			finish();
		      } else {
		    	  AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    	    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		    	        @Override
			public void onClick(DialogInterface dialog, int id) {
		    			// OK opens the launcher's store page, if an app can show it, and leaves this
		    			// activity open; Cancel closes it.
		    			String marketuriString = "market://details?id=com.elrilia.nextlauncher";
		    			Intent marketIntent = new Intent(Intent.ACTION_VIEW,
		    					Uri.parse(marketuriString));
		    			try {
		    			startActivity(marketIntent);
		    			} catch (ActivityNotFoundException e) {}
		    		}
		    	    });
		    	    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    	        @Override
			public void onClick(DialogInterface dialog, int id) {		    	          
		    	        	finish();
		    	        }
		    	    });
		    	    // The title and message are set on the built dialog instead of the builder,
		    	    // which works as long as it is done before show.
		    	    AlertDialog alertDialog = builder.create();
		    	    alertDialog.setTitle("Next Launcher not installed ");
		    	    alertDialog.setMessage("Please install Next Launncher first before use of Next Launcher Themes.");
		    	    alertDialog.show();
			      }
	      
	    }	

}
