/*
 * Lists four hotel concepts as buttons under a top image and opens ConceptDetail for the one
 * tapped. The concept list and the image URL both live in SharedVariables and are fetched only
 * while absent. onCreate uses cached values when present; otherwise it starts AsyncCallGetConcepts
 * and AsyncCallGetImageName, whose onPostExecute methods fill the buttons, the image and the cache
 * on the UI thread. The progress bar stays visible until the concept labels are set. The list
 * built here, four "###"-separated entries, is the same list ConceptDetail reads by the index
 * passed in the "konseptNo" extra.
 */
package com.velrotro.palomahotels;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

public class Concepts extends Activity implements View.OnClickListener {

	/**
	 * Kept as fields, unlike the navigation buttons, because AsyncCallGetConcepts sets their
	 * labels after onCreate returns.
	 */
	Button btConcepts1;
	Button btConcepts2;
	Button btConcepts3;
	Button btConcepts4;
	
	/**
	 * Also used from the async tasks: the spinner is hidden once labels arrive, and the image view
	 * receives the fetched picture.
	 */
	ProgressBar pbConcepts;
	ImageView iVConceptsTopImage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.concepts);
		
		// Any exception in setup jumps to the empty catch. The steps after the failing one, such
		// as the layout scaling, are then skipped without notice.
		try {
			
			pbConcepts = (ProgressBar) findViewById(R.id.pbConcepts);
			pbConcepts.setVisibility(View.VISIBLE);
			
			btConcepts1 = (Button) findViewById(R.id.btConcepts1);
			btConcepts1.setOnClickListener(this);
			btConcepts2 = (Button) findViewById(R.id.btConcepts2);
			btConcepts2.setOnClickListener(this);
			btConcepts3 = (Button) findViewById(R.id.btConcepts3);
			btConcepts3.setOnClickListener(this);
			btConcepts4 = (Button) findViewById(R.id.btConcepts4);
			btConcepts4.setOnClickListener(this);
			
			Button btConceptsBack = (Button) findViewById(R.id.btConceptsBack);
			btConceptsBack.setOnClickListener(this);
			
			Button btConceptsHome = (Button) findViewById(R.id.btConceptsHome);
			btConceptsHome.setOnClickListener(this);
			
			Button btConceptsHotels = (Button) findViewById(R.id.btConceptsHotels);
			btConceptsHotels.setOnClickListener(this);
			
			Button btConceptsSocialHub = (Button) findViewById(R.id.btConceptsSocialHub);
			btConceptsSocialHub.setOnClickListener(this);
			
			iVConceptsTopImage = (ImageView) findViewById(R.id.iVConceptsTopImage);
			
			// Only a null value triggers the fetch. Once AsyncCallGetImageName keeps a non-empty
			// result, later visits to this screen reuse it.
			if(SharedVariables.KonseptlerGenelResmi == null) {
				AsyncCallGetImageName task = new AsyncCallGetImageName();
		        task.execute();
			}
			else {
					// On the cached-URL path, the image is requested straight away with logo480 as
					// the loader drawable; AsyncCallGetImageName makes the same call after a
					// fetch.
					int loader = R.drawable.logo480;
					
					ImageLoader imgLoader = new ImageLoader(getApplicationContext());
					imgLoader.DisplayImage(SharedVariables.KonseptlerGenelResmi, loader, iVConceptsTopImage);
			}
			
			// The cached list is reused only when non-null and non-empty. It is read at indexes 0
			// to 3, which matches the four entries AsyncCallGetConcepts stores.
			if(SharedVariables.OtelKonseptleri != null && SharedVariables.OtelKonseptleri.size() != 0)
			{
				String[] fields = SharedVariables.OtelKonseptleri.get(0).split("###");
				btConcepts1.setText(fields[0]);
				fields = SharedVariables.OtelKonseptleri.get(1).split("###");
				btConcepts2.setText(fields[0]);
				fields = SharedVariables.OtelKonseptleri.get(2).split("###");
				btConcepts3.setText(fields[0]);
				fields = SharedVariables.OtelKonseptleri.get(3).split("###");
				btConcepts4.setText(fields[0]);
		        // The spinner is hidden only on this cached path or after a successful fetch.
		        pbConcepts.setVisibility(View.GONE);
			}
			else {
				// The fetch result is handled in onPostExecute, after onCreate has finished the
				// layout below.
				AsyncCallGetConcepts task = new AsyncCallGetConcepts();
	            task.execute();
			}
			
			// Sizes are design units times the shared scale factors, truncated by the int cast.
			// With a height factor of 1.25, for example, the 410-unit concepts block becomes 512
			// px (512.5 truncated).
			ViewGroup.LayoutParams vgParams = btConceptsHome.getLayoutParams();
			vgParams.width = (int) (104 * SharedVariables.widthPercentage);
			vgParams.height = (int) (20 * SharedVariables.heightPercentage);
			
			vgParams = btConceptsHotels.getLayoutParams();
			vgParams.width = (int) (108 * SharedVariables.widthPercentage);
			vgParams.height = (int) (20 * SharedVariables.heightPercentage);
			
			vgParams = btConceptsSocialHub.getLayoutParams();
			vgParams.width = (int) (104 * SharedVariables.widthPercentage);
			vgParams.height = (int) (20 * SharedVariables.heightPercentage);
			
			ImageView ivConceptsHeader = (ImageView)findViewById(R.id.ivConceptsHeader);   
		    vgParams = ivConceptsHeader.getLayoutParams();
		    vgParams.height = (int) (20 * SharedVariables.heightPercentage);
		    
		    ImageView ivConceptsMiddle = (ImageView)findViewById(R.id.ivConceptsMiddle);   
		    vgParams = ivConceptsMiddle.getLayoutParams();
		    vgParams.height = (int) (30 * SharedVariables.heightPercentage);
		    
		    vgParams = btConceptsBack.getLayoutParams();
			vgParams.width = (int) (42 * SharedVariables.widthPercentage);
			vgParams.height = (int) (21 * SharedVariables.heightPercentage);
			
			RelativeLayout rlConcepts = (RelativeLayout)findViewById(R.id.rlConcepts);   
			vgParams = rlConcepts.getLayoutParams();
			vgParams.height = (int) (410 * SharedVariables.heightPercentage);
			
			vgParams = iVConceptsTopImage.getLayoutParams();
			vgParams.height = (int) (175 * SharedVariables.heightPercentage);
			
			// The four concept buttons stack vertically at top margins 225, 253, 281 and 309. Each
			// is 25 units tall, which leaves 3-unit gaps, and the last ends at 334.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)btConcepts1.getLayoutParams();
			params.setMargins(0, (int)(225 * SharedVariables.heightPercentage), 0, 0); 
			params.width = (int) (280 * SharedVariables.widthPercentage);
			params.height = (int) (25 * SharedVariables.heightPercentage);
			btConcepts1.setLayoutParams(params);

			RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)btConcepts2.getLayoutParams();
			params1.setMargins(0, (int)(253 * SharedVariables.heightPercentage), 0, 0); 
			params1.width = (int) (280 * SharedVariables.widthPercentage);
			params1.height = (int) (25 * SharedVariables.heightPercentage);
			btConcepts2.setLayoutParams(params1);

			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)btConcepts3.getLayoutParams();
			params2.setMargins(0, (int)(281 * SharedVariables.heightPercentage), 0, 0); 
			params2.width = (int) (280 * SharedVariables.widthPercentage);
			params2.height = (int) (25 * SharedVariables.heightPercentage);
			btConcepts3.setLayoutParams(params2);

			RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams)btConcepts4.getLayoutParams();
			params3.setMargins(0, (int)(309 * SharedVariables.heightPercentage), 0, 0); 
			params3.width = (int) (280 * SharedVariables.widthPercentage);
			params3.height = (int) (25 * SharedVariables.heightPercentage);
			btConcepts4.setLayoutParams(params3);
			
			
		}
		catch(Exception ex) {
			
		}
	}

	@Override
	public void onClick(View v) {
		
		// Built before the switch on every click but started only by the four concept buttons. The
		// "konseptNo" key and the values 0 to 3 must match what ConceptDetail.onCreate reads.
		Intent conceptDetailIntent = new Intent(v.getContext(), ConceptDetail.class);
		
		switch(v.getId())
		{
		case R.id.btConceptsHome:
			Intent iHome = new Intent(v.getContext(), MainPage.class);
			startActivity(iHome);
			break;
		case R.id.btConceptsHotels:
			Intent iHotels = new Intent(v.getContext(), HotelsPage.class);
			startActivity(iHotels);
			break;
		case R.id.btConceptsSocialHub:
			Intent iSocialHub = new Intent(v.getContext(), SocialHub.class);
			startActivity(iSocialHub);
			break;
		case R.id.btConceptsBack:
			super.onBackPressed();
			break;
		case R.id.btConcepts1:
			conceptDetailIntent.putExtra("konseptNo", 0);
			startActivity(conceptDetailIntent);
			break;
		case R.id.btConcepts2:
			conceptDetailIntent.putExtra("konseptNo", 1);
			startActivity(conceptDetailIntent);
			break;
		case R.id.btConcepts3:
			conceptDetailIntent.putExtra("konseptNo", 2);
			startActivity(conceptDetailIntent);
			break;
		case R.id.btConcepts4:
			conceptDetailIntent.putExtra("konseptNo", 3);
			startActivity(conceptDetailIntent);
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Fetches the raw concept string in the background, then on the UI thread stores it as four
	 * cache entries and labels the buttons.
	 */
	class AsyncCallGetConcepts extends AsyncTask<String, Void, Void>
    {
         /**
          * Set in doInBackground and read in onPostExecute, which AsyncTask runs on the UI thread
          * after doInBackground returns.
          */
         String resultString;

        @Override
        protected Void doInBackground(String... params)
        {
            WebServiceCalls ws = new WebServiceCalls();
            // Whatever CallGetConcepts returns, including null, is kept as is. A null result makes
            // the split in onPostExecute throw, and the empty catch then leaves the spinner
            // showing.
            resultString = ws.CallGetConcepts();
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
        	try
        	{
        		// concepts are separated by "&&&"
        		String[] parts = resultString.split("&&&"); 
        		// An empty response, or one with fewer than four concepts, leaves the cache
        		// untouched and the spinner visible.
        		if(parts.length > 3)
        		{
        			// For example, "A###a###1&&&B###b###2&&&C###c###3&&&D###d###4" gives four
        			// parts, one per concept. "A&&&B&&&C&&&" gives only three, because
        			// String.split drops trailing empty strings, so nothing is stored. A new list
        			// replaces the old one rather than adding to it.
        			SharedVariables.OtelKonseptleri = new ArrayList<String>();
        			// Only the first four "&&&" parts are kept.
        			SharedVariables.OtelKonseptleri.add(0, parts[0]);
        			SharedVariables.OtelKonseptleri.add(1, parts[1]);
        			SharedVariables.OtelKonseptleri.add(2, parts[2]);
        			SharedVariables.OtelKonseptleri.add(3, parts[3]);
        			
        			// Labels use the name field only, as on onCreate's cached path.
        			String[] fields = SharedVariables.OtelKonseptleri.get(0).split("###");
    				btConcepts1.setText(fields[0]);
    				fields = SharedVariables.OtelKonseptleri.get(1).split("###");
    				btConcepts2.setText(fields[0]);
    				fields = SharedVariables.OtelKonseptleri.get(2).split("###");
    				btConcepts3.setText(fields[0]);
    				fields = SharedVariables.OtelKonseptleri.get(3).split("###");
    				btConcepts4.setText(fields[0]);
    		        pbConcepts.setVisibility(View.GONE);
					
        		}
        	}
        	catch(Exception ex)
        	{
        		
        	}
        }

        @Override
        protected void onPreExecute() {}

        @Override
        protected void onProgressUpdate(Void... values) {}
    }
	
	/**
	 * Fetches the top image URL for this screen and shows it, or reports a connection problem with
	 * a toast.
	 */
	class AsyncCallGetImageName extends AsyncTask<String, Void, Void>
	    {
	         @Override
	        protected Void doInBackground(String... params)
	        {
	            WebServiceCalls ws = new WebServiceCalls();
	            // Writes the result into the shared cache directly from the background thread. An
	            // empty one is cleared again in onPostExecute, so a later visit fetches again.
	            SharedVariables.KonseptlerGenelResmi = ws.CallGetImageName(-1, 13, -1, -1, "", "");
	            return null;
	        }
	
	        @Override
	        protected void onPostExecute(Void result)
	        {
	        	try
	        	{
	        		// Both null and an empty string count as failure. Only a non-empty value is
	        		// loaded into the top image, with logo480 as the loader drawable.
	        		if(SharedVariables.KonseptlerGenelResmi != null && !SharedVariables.KonseptlerGenelResmi.equals(""))
	        		{
	        			int loader = R.drawable.logo480;
	        			
	        			ImageLoader imgLoader = new ImageLoader(getApplicationContext());
	        			imgLoader.DisplayImage(SharedVariables.KonseptlerGenelResmi, loader, iVConceptsTopImage);
	        		}
	        		else
	        		{
	        			SharedVariables.KonseptlerGenelResmi = null;
	        			// A short toast with the NoServiceConnection string is the only feedback.
	        			// The spinner is not touched here, since it tracks the concept list.
	        			Toast.makeText(getApplicationContext(), getResources().getString(R.string.NoServiceConnection), Toast.LENGTH_SHORT).show();
	        		}
	        	}
	        	catch(Exception ex)
	        	{
	        		
	        	}
	        }
	
	        @Override
	        protected void onPreExecute() {}
	
	        @Override
	        protected void onProgressUpdate(Void... values) {}
	    }
}
