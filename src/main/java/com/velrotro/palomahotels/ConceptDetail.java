/*
 * Shows one hotel concept at a time: a top image, a header and a scrollable explanation, all taken
 * from one "###"-separated entry in the shared SharedVariables.OtelKonseptleri list. onCreate
 * picks the starting entry from the "konseptNo" intent extra, labels four tab buttons with the
 * entries' names and scales every view by the shared width and height factors. onClick either
 * opens another screen or changes konseptNo and calls SetDetail again, which redraws the same
 * views in place without starting a new activity. SetDetail reads konseptNo, so konseptNo must be
 * set before each call.
 */
package com.velrotro.palomahotels;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ConceptDetail extends Activity implements View.OnClickListener {

	/**
	 * Receives the entry's image in SetDetail. When an entry has no usable URL, it keeps whatever
	 * it showed before.
	 */
	ImageView iVConceptDetailTopImage;
	TextView tvConceptDetailExplanation;
	TextView tvConceptDetailHeader;
	/**
	 * Index of the shown entry in OtelKonseptleri, 0 to 3. It is set from the intent in onCreate
	 * or by the four tab buttons, and only SetDetail reads it.
	 */
	int konseptNo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.conceptdetail);

		Button btConceptDetailBack = (Button) findViewById(R.id.btConceptDetailBack);
		btConceptDetailBack.setOnClickListener(this);
		
		Button btConceptDetailHome = (Button) findViewById(R.id.btConceptDetailHome);
		btConceptDetailHome.setOnClickListener(this);
		
		Button btConceptDetailHotels = (Button) findViewById(R.id.btConceptDetailHotels);
		btConceptDetailHotels.setOnClickListener(this);
		
		Button btConceptDetailSocialHub = (Button) findViewById(R.id.btConceptDetailSocialHub);
		btConceptDetailSocialHub.setOnClickListener(this);
		
		Button btConceptDetailConcept1 = (Button) findViewById(R.id.btConceptDetailConcept1);
		btConceptDetailConcept1.setOnClickListener(this);
		Button btConceptDetailConcept2 = (Button) findViewById(R.id.btConceptDetailConcept2);
		btConceptDetailConcept2.setOnClickListener(this);
		Button btConceptDetailConcept3 = (Button) findViewById(R.id.btConceptDetailConcept3);
		btConceptDetailConcept3.setOnClickListener(this);
		Button btConceptDetailConcept4 = (Button) findViewById(R.id.btConceptDetailConcept4);
		btConceptDetailConcept4.setOnClickListener(this);
		
		tvConceptDetailExplanation = (TextView) findViewById(R.id.tvConceptDetailExplanation);
		
		// Bundle.getInt returns 0 for a missing key, so both a missing bundle and a missing extra
		// open the first concept.
		Bundle b = getIntent().getExtras();
		konseptNo = 0;
		if(b != null)
			konseptNo = b.getInt("konseptNo");
		
		iVConceptDetailTopImage = (ImageView) findViewById(R.id.iVConceptDetailTopImage);
		tvConceptDetailHeader = (TextView) findViewById(R.id.tvConceptDetailHeader);
		
		// Only emptiness is checked, yet indexes 0 to 3 are read; the list as filled by
		// Concepts.AsyncCallGetConcepts holds exactly four entries. When the list is null or
		// empty, the tabs keep their layout text and no detail is drawn.
		if(SharedVariables.OtelKonseptleri != null && SharedVariables.OtelKonseptleri.size() != 0)
		{
			SetDetail();
			// Each tab shows only the first "###" field, the concept name.
			btConceptDetailConcept1.setText(SharedVariables.OtelKonseptleri.get(0).split("###")[0]);
			btConceptDetailConcept2.setText(SharedVariables.OtelKonseptleri.get(1).split("###")[0]);
			btConceptDetailConcept3.setText(SharedVariables.OtelKonseptleri.get(2).split("###")[0]);
			btConceptDetailConcept4.setText(SharedVariables.OtelKonseptleri.get(3).split("###")[0]);
		}
		
		// Each size is a design-unit number times a shared scale factor, truncated by the int
		// cast. For example, with a width factor of 1.5 the 104-unit Home button becomes 156 px,
		// and with a height factor of 1.5 the 21-unit Back height becomes 31 (31.5 truncated).
		// These params objects are edited in place while onCreate runs, before the views are first
		// laid out.
		ViewGroup.LayoutParams vgParams = btConceptDetailHome.getLayoutParams();
		vgParams.width = (int) (104 * SharedVariables.widthPercentage);
		vgParams.height = (int) (20 * SharedVariables.heightPercentage);
		
		vgParams = btConceptDetailHotels.getLayoutParams();
		vgParams.width = (int) (108 * SharedVariables.widthPercentage);
		vgParams.height = (int) (20 * SharedVariables.heightPercentage);
		
		vgParams = btConceptDetailSocialHub.getLayoutParams();
		vgParams.width = (int) (104 * SharedVariables.widthPercentage);
		vgParams.height = (int) (20 * SharedVariables.heightPercentage);
		
		ImageView ivConceptDetailHeader = (ImageView)findViewById(R.id.ivConceptDetailHeader);   
	    vgParams = ivConceptDetailHeader.getLayoutParams();
	    vgParams.height = (int) (20 * SharedVariables.heightPercentage);
	    
	    ImageView ivConceptDetailMiddle = (ImageView)findViewById(R.id.ivConceptDetailMiddle);   
	    vgParams = ivConceptDetailMiddle.getLayoutParams();
	    vgParams.height = (int) (30 * SharedVariables.heightPercentage);
	    
	    vgParams = btConceptDetailBack.getLayoutParams();
		vgParams.width = (int) (42 * SharedVariables.widthPercentage);
		vgParams.height = (int) (21 * SharedVariables.heightPercentage);
		
		vgParams = iVConceptDetailTopImage.getLayoutParams();
		vgParams.height = (int) (277 * SharedVariables.heightPercentage);
		
		ImageView ivConceptDetailButtons = (ImageView)findViewById(R.id.ivConceptDetailButtons);   
	    vgParams = ivConceptDetailButtons.getLayoutParams();
	    vgParams.height = (int) (18 * SharedVariables.heightPercentage);
	    
	    // The four tabs form one row of 320 design units. Concept1 spans 0 to 79, then left
	    // margins of 81, 161 and 241 with widths 78, 78 and 79 leave a 2-unit gap between
	    // neighbours and end at 241 + 79 = 320.
	    vgParams = btConceptDetailConcept1.getLayoutParams();
		vgParams.width = (int) (79 * SharedVariables.widthPercentage);
		vgParams.height = (int) (18 * SharedVariables.heightPercentage);
		
		// The cast to RelativeLayout.LayoutParams requires these buttons to sit directly inside a
		// RelativeLayout in the conceptdetail layout; any other parent would throw
		// ClassCastException here.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)btConceptDetailConcept2.getLayoutParams();
		params.setMargins((int)(81 * SharedVariables.widthPercentage), 0, 0, 0); 
		params.width = (int) (78 * SharedVariables.widthPercentage);
		params.height = (int) (18 * SharedVariables.heightPercentage);
		btConceptDetailConcept2.setLayoutParams(params);
		
		RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)btConceptDetailConcept3.getLayoutParams();
		params1.setMargins((int)(161 * SharedVariables.widthPercentage), 0, 0, 0); 
		params1.width = (int) (78 * SharedVariables.widthPercentage);
		params1.height = (int) (18 * SharedVariables.heightPercentage);
		btConceptDetailConcept3.setLayoutParams(params1);
		
		RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)btConceptDetailConcept4.getLayoutParams();
		params2.setMargins((int)(241 * SharedVariables.widthPercentage), 0, 0, 0); 
		params2.width = (int) (79 * SharedVariables.widthPercentage);
		params2.height = (int) (18 * SharedVariables.heightPercentage);
		btConceptDetailConcept4.setLayoutParams(params2);
		
		RelativeLayout rlConceptDetailText = (RelativeLayout)findViewById(R.id.rlConceptDetailText);   
	    vgParams = rlConceptDetailText.getLayoutParams();
	    vgParams.height = (int) (135 * SharedVariables.heightPercentage);
		
	    // The explanation gets a fixed 114-unit height inside the 135-unit text block, so longer
	    // text scrolls through the ScrollingMovementMethod set in SetDetail.
	    RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams)tvConceptDetailExplanation.getLayoutParams();
		params3.setMargins((int)(5 * SharedVariables.widthPercentage), 0, 0, 0); 
		params3.height = (int) (114 * SharedVariables.heightPercentage);
		tvConceptDetailExplanation.setLayoutParams(params3);
	}

	@Override
	public void onClick(View v) {
		
		// Navigation buttons start a new activity on top of this one. Concept tabs only change
		// konseptNo and redraw, so switching tabs adds nothing to the back stack.
		switch(v.getId())
		{
		case R.id.btConceptDetailHome:
			Intent iHome = new Intent(v.getContext(), MainPage.class);
			startActivity(iHome);
			break;
		case R.id.btConceptDetailHotels:
			Intent iHotels = new Intent(v.getContext(), HotelsPage.class);
			startActivity(iHotels);
			break;
		case R.id.btConceptDetailSocialHub:
			Intent iSocialHub = new Intent(v.getContext(), SocialHub.class);
			startActivity(iSocialHub);
			break;
		case R.id.btConceptDetailBack:
			// Uses the Activity's default back handling, which finishes this screen.
			super.onBackPressed();
			break;
		case R.id.btConceptDetailConcept1:
			konseptNo = 0;
			SetDetail();
			break;
		case R.id.btConceptDetailConcept2:
			konseptNo = 1;
			SetDetail();
			break;
		case R.id.btConceptDetailConcept3:
			konseptNo = 2;
			SetDetail();
			break;
		case R.id.btConceptDetailConcept4:
			konseptNo = 3;
			SetDetail();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Redraws the detail views from entry konseptNo, expecting konseptNo in 0 to 3 and at least
	 * three "###" fields, since indexes 0, 1 and 2 are read. For example, "Name###Text###img.jpg"
	 * gives the header CONCEPTS + " | Name", the explanation "Text" and the image URL "img.jpg".
	 */
	public void SetDetail() {
		// entry format: name###explanation###imageUrl
		String[] fields = SharedVariables.OtelKonseptleri.get(konseptNo).split("###");
		
		// The logo830 drawable is handed to DisplayImage as its loader argument, together with the
		// URL and the top image view.
		int loader = R.drawable.logo830;
		
		ImageLoader imgLoader = new ImageLoader(getApplicationContext());
		String imgUrl = fields[2];
		// An empty field or a lone "-" is treated as no image: the load is skipped and the top
		// image keeps its current content.
		if(imgUrl.length() > 0 &&  !imgUrl.equals("-")) 
		{
			imgLoader.DisplayImage(imgUrl, loader, iVConceptDetailTopImage);
		}
		
		tvConceptDetailExplanation.setText(fields[1]);
		// A fresh ScrollingMovementMethod on each call lets the fixed-height text view scroll its
		// own content.
		tvConceptDetailExplanation.setMovementMethod(new ScrollingMovementMethod());
		
		String header = getString(R.string.CONCEPTS) + " | " + fields[0];
		tvConceptDetailHeader.setText(header);
	}
}
