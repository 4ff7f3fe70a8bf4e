package com.elrilia.nextlauncher.theme.glass;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

public class ad extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad);
	}
	
	public void onButtonClickNext(View v)
	  {	
	      // The keywords are joined with + for spaces, and this string is the only thing that
	      // differs between the five handlers.
	      String marketuriString = "market://search?q=next+launcher+theme+exampledev&c=apps";
	      Intent marketIntent = new Intent( Intent.ACTION_VIEW , Uri.parse(marketuriString));
	      try {
	      startActivity( marketIntent );
	      } catch (ActivityNotFoundException e) {}
	        
	  }
	
	public void onButtonClickPower(View v)
	  {	
	      String marketuriString = "market://search?q=poweramp+skins+exampledev&c=apps";
	      Intent marketIntent = new Intent( Intent.ACTION_VIEW , Uri.parse(marketuriString));
	      try {
	      startActivity( marketIntent );
	      } catch (ActivityNotFoundException e) {}
	        
	  }
	
	public void onButtonClickTsf(View v)
	  {	
	      String marketuriString = "market://search?q=tsf+shell+theme+exampledev&c=apps";
	      Intent marketIntent = new Intent( Intent.ACTION_VIEW , Uri.parse(marketuriString));
	      try {
	      startActivity( marketIntent );
	      } catch (ActivityNotFoundException e) {}
	        
	  }

	public void onButtonClickBig(View v)
	  {	
	      String marketuriString = "market://search?q=big+caller+id+theme+exampledev&c=apps";
	      Intent marketIntent = new Intent( Intent.ACTION_VIEW , Uri.parse(marketuriString));
	      try {
	      startActivity( marketIntent );
	      } catch (ActivityNotFoundException e) {}
	        
	  }
	
	/**
	 * None of the handlers uses a shared helper, so adding a sixth link means copying this body
	 * with a new query string.
	 */
	public void onButtonClickGo(View v)
	  {	
	      String marketuriString = "market://search?q=go+launcher+ex+theme+exampledev&c=apps";
	      Intent marketIntent = new Intent( Intent.ACTION_VIEW , Uri.parse(marketuriString));
	      try {
	      startActivity( marketIntent );
	      } catch (ActivityNotFoundException e) {}
	        
	  }
}
