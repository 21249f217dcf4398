package com.raldelio.crosswinds;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;

/**
 * Single screen: runway from the spinner, wind from two sliders, and the components shown in a
 * dialog when calculate is pressed.
 */
public class MainActivity extends FragmentActivity implements
        AdapterView.OnItemSelectedListener {

	// widgets
    private Spinner spinnerRwyHdg;
    private EditText txtRwyHdg;
    private SeekBar seekWindDir;
    private SeekBar seekWindSpeed;
    private TextView lblWindDir;
    private TextView lblWindSpeed;	
	private AdView adView; 
	
	/**
	 * Slider progress is copied into these fields because calculateXwindComps reads them rather
	 * than the sliders.
	 */
	private int windDir;
	private int windSpeed;
	
	/**
	 * Called when the activity is created.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        // keep the soft keyboard hidden
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        // store the objects of the activity
        spinnerRwyHdg = findViewById(R.id.ddlRunway);
        txtRwyHdg = findViewById(R.id.txtRwyHdg);
        seekWindDir = findViewById(R.id.seekWindDir);
        seekWindSpeed = findViewById(R.id.seekWindSpeed);
        lblWindDir = findViewById(R.id.lblWindDir);
        lblWindSpeed = findViewById(R.id.lblWindSpeed);
        
        // register for item selection event handlers
        spinnerRwyHdg.setOnItemSelectedListener(this);
        
        // set the spin listener for the wind speed and direction sliders
        seekWindDir.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

			public void onStopTrackingTouch(SeekBar seekBar) {}  // not implemented
			public void onStartTrackingTouch(SeekBar seekBar) {} // not implemented

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				windDir = progress;
				// The slider's progress is used directly as degrees.
				lblWindDir.setText(Integer.toString(windDir)+"\u00B0");
			} // end onProgressChanged()
        	    
        }); // end seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener())
        
        
        seekWindSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

			public void onStopTrackingTouch(SeekBar seekBar) {}  // not implemented
			public void onStartTrackingTouch(SeekBar seekBar) {} // not implemented

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				windSpeed = progress;
				lblWindSpeed.setText(Integer.toString(windSpeed)+"kt");
			} // end onProgressChanged()
        	    
        }); // end seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener())
        
        // look up the AdView from the layout resource
        adView = findViewById(R.id.adMobView);
        
        // create an ad request
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        
        // start loading the ad
        adView.loadAd(adRequest);
    } // end onCreate()

    // code for the AdView
    
    /** Called when returning to the activity */
    @Override
    public void onResume() {
      super.onResume();
      if (adView != null) {
        adView.resume();
      }
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
      super.onPause();
      if (adView != null) {
        adView.pause();
      }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
      // The ad view is released before the superclass teardown runs.
      if (adView != null) {
        adView.destroy();
      }
      super.onDestroy();
    }
    
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
      // save values for reload
      savedInstanceState.putInt("WIND_DIR", windDir);
      savedInstanceState.putInt("WIND_SPD", windSpeed);
      
      // call superclass to save any view hierarchy
      super.onSaveInstanceState(savedInstanceState);
    } // end onSaveInstanceState()
    
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
    	// restore the values
    	super.onRestoreInstanceState(savedInstanceState);
    	// Keys must match those written in onSaveInstanceState; getInt yields 0 for a missing key.
    	windDir = savedInstanceState.getInt("WIND_DIR");
    	windSpeed = savedInstanceState.getInt("WIND_SPD");
    } // end onRestoreInstanceState()
    
    // event handler for the runway drop-down
	public void onItemSelected(AdapterView<?> parent, View v,
							   int pos, long id) 
	{
		// get the selected from the drop-down
		String selRunway = parent.getItemAtPosition(pos).toString();
		String rwyHdg;
		
		// the spinner control shows the "real" runway names.  We have to translate it to a value usable for calculations.
		if (selRunway.equals("36"))
		{
			// Headings are the runway number times ten, and runway 36 (360 degrees) is sent as 0.
			rwyHdg = "0";
		}
		else if (selRunway.charAt(0) == '0')
		{
			// The leading zero is dropped before a zero is appended, so "09" becomes "90" rather
			// than "090".
			rwyHdg = selRunway.charAt(1) + "0";
		}
		else
		{
			// Two-digit names just gain a trailing zero: "27" becomes "270".
			rwyHdg = selRunway + '0';
		}			
		
		// update the text box with the hidden heading
		txtRwyHdg.setText(rwyHdg);
		        
	} // end onItemSelected()
			    
	// event handler for the runway drop-down
	public void onNothingSelected(AdapterView<?> parent) 
	{
		    
		Log.v("Events", "No runway was selected");
		        
	} // end onNothingSelected()
    
	// event handler for the "calculate" button
	public void calculateXwindComps(View view)
	{
		// calculate the component winds
		int rwyHdg = Integer.parseInt(txtRwyHdg.getText().toString());
		// Relies on onItemSelected having written a whole number of degrees into the text box.
		double hwind = Weather.headwind(rwyHdg, windDir, windSpeed);
		double cwind = Weather.crosswind(rwyHdg, windDir, windSpeed);
		
		// prepare values for printing in the alert dialog box
		DecimalFormat df = new DecimalFormat("0.0");
		String labelYourComponentsAre = getResources().getString(R.string.results_dialog_message);
		String labelCrosswind = getResources().getString(R.string.crosswind);
		String labelHeadwind = getResources().getString(R.string.headwind);
		String labelTailwind = getResources().getString(R.string.tailwind);
		String labelLeft = getResources().getString(R.string.left);
		String labelRight = getResources().getString(R.string.right);
		String results = "";
		
		// put together the information string
		if (hwind >= 0)
			results += labelHeadwind + ": " + df.format(Math.abs(hwind)) + "kt\n";
		else
			results += labelTailwind + ": " + df.format(-1 * hwind) + "kt\n";
			
		// Only the magnitude is printed. The sign gives the side: positive is right, negative is
		// left, and exactly zero gets no side label.
		results += labelCrosswind + ": " + df.format(Math.abs(cwind)) + "kt";
		if (cwind > 0)
			results += " (" + labelRight + ")";
		if (cwind < 0)
			results += " (" + labelLeft + ")";
		
		// alert dialog box to show the results
		ResultsDialogFragment resultsDialog = new ResultsDialogFragment();
		// The resource message is joined directly to the results, with no separator added here.
		resultsDialog.setMessage(labelYourComponentsAre + results + "\n");
		resultsDialog.show(getSupportFragmentManager(), "results");
	
	} // end calculateXwindComps()
    
} // end main activity
