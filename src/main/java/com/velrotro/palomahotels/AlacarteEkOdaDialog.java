/*
 * A dialog fragment that collects three text values (odaNo, adl and chd) and passes them, trimmed,
 * to the hosting activity through AlacarteEkOdaDialogListener when Done is pressed; Cancel only
 * dismisses it.
 */
package com.velrotro.palomahotels;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

public class AlacarteEkOdaDialog extends DialogFragment {

	/**
	 * The hosting activity must implement this interface. Close casts getActivity() to it without
	 * a check, so any other host throws ClassCastException when Done is pressed.
	 */
	public interface AlacarteEkOdaDialogListener {
	    void onFinishAlacarteEkOdaDialog(String odaNo,String adl,String chd);
	}
	
	private EditText etAlacarteEkOdaDialogOdaNo;
	private EditText etAlacarteEkOdaDialogAdl;
	private EditText etAlacarteEkOdaDialogChd;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.alacarteekodadialog, container);
        
        etAlacarteEkOdaDialogOdaNo=(EditText) view.findViewById(R.id.etAlacarteEkOdaDialogOdaNo);
        etAlacarteEkOdaDialogAdl=(EditText) view.findViewById(R.id.etAlacarteEkOdaDialogAdl);
        etAlacarteEkOdaDialogChd=(EditText) view.findViewById(R.id.etAlacarteEkOdaDialogChd);
        
        Button btAlacarteEkOdaDialogDone=(Button)view.findViewById(R.id.btAlacarteEkOdaDialogDone);
        btAlacarteEkOdaDialogDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Close(true);				
			}
		});
        
        Button btAlacarteEkOdaDialogCancel=(Button)view.findViewById(R.id.btAlacarteEkOdaDialogCancel);
        btAlacarteEkOdaDialogCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Close(false);				
			}
		});
        
        return view;
    }
	    
	/**
	 * Both buttons call this method. With true, it passes the three trimmed field texts to the
	 * listener before dismissing; with false, it only dismisses. An empty field arrives as an
	 * empty string, not null.
	 */
	public void Close(boolean kayit) {
		if (kayit==true) {
			AlacarteEkOdaDialogListener activity = (AlacarteEkOdaDialogListener) getActivity();
			activity.onFinishAlacarteEkOdaDialog(etAlacarteEkOdaDialogOdaNo.getText().toString().trim(),
					etAlacarteEkOdaDialogAdl.getText().toString().trim(),
					etAlacarteEkOdaDialogChd.getText().toString().trim());
		}
		dismiss();
	}
}
