/*
 * Plays a stream whose address arrives in the launching intent's "streamUrl" extra, and closes at
 * once when that address is empty. KameraGoster points the VideoView at the address and starts
 * playback when the player reports it is prepared, hiding the progress bar at that point. It runs
 * from onCreate and again from every onResume, while onPause stops playback, so coming back to the
 * screen reloads the stream. A tap on the video's frame leaves the screen.
 */
package com.velrotro.palomahotels;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

public class VideoPlayer extends Activity implements View.OnClickListener {

	VideoView vvVideoPlayer;
	ProgressBar pbVideoPlayer;
	String streamUrl;
	FrameLayout vvVideoPlayerLayout;
	
	/** Called when the activity is first created. */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoplayer);
        
        // Requires a "streamUrl" string extra; a null value would make the equals call below
        // throw.
        streamUrl=getIntent().getExtras().getString("streamUrl");
        if(streamUrl.equals ("")) {
        	// finish() from onCreate closes the player without onResume or onPause, and the rest
        	// of the setup is skipped, so nothing tries to open the empty address.
        	finish();
        	return;
        }
        
        pbVideoPlayer = (ProgressBar) findViewById(R.id.pbVideoPlayer);
        pbVideoPlayer.setVisibility(View.VISIBLE);
        
        vvVideoPlayer = (VideoView) findViewById(R.id.vvVideoPlayer);
        
        vvVideoPlayerLayout = (FrameLayout) findViewById(R.id.vvVideoPlayerLayout);
        vvVideoPlayerLayout.setOnClickListener(new View.OnClickListener() { 
            @Override
            public void onClick(View v) {
            	GoBack();
            } 
        });
        
        KameraGoster();
    }
	
	/**	Geri gitme amaçlı metod.
	 */
	void GoBack()
	{
		super.onBackPressed();
	}
	
	@Override
	public void onClick(View v) {
		
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		KameraGoster();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// stopPlayback releases the player, which is why onResume has to set the address again
		// instead of just resuming.
		vvVideoPlayer.stopPlayback();
	
	}
	
	private void KameraGoster() {
		try
		{
			// The bar is shown again on each call, so after a resume it stays visible until
			// onPrepared hides it.
			pbVideoPlayer.setVisibility(View.VISIBLE);
			
			vvVideoPlayer.setVideoURI(Uri.parse(streamUrl));
			vvVideoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() { 
		        @Override
	             public void onPrepared(MediaPlayer mp) { 
	                	 pbVideoPlayer.setVisibility(View.GONE);
	                	 vvVideoPlayer.requestFocus();
	                	 vvVideoPlayer.start(); 
	             } 
	         }); 			
		}
		catch (Exception ex)
		{}
	}
}
