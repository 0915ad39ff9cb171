package com.velrotro.palomahotels;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Date picker dialog. It opens on the "day", "month" (0-based) and "year" arguments, and hands the
 * chosen date to its activity, which implements TheListener.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
	
	public interface TheListener {
		public void returnDate(Calendar date);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle b = getArguments();
		return new DatePickerDialog(getActivity(), this, b.getInt("year"), b.getInt("month"), b.getInt("day"));
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		c.set(year, month, day);
		((TheListener) getActivity()).returnDate(c);
	}
}
