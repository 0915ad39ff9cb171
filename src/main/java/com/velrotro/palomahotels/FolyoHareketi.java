/*
 * Row holding a name, date and amount, set only in the constructor and read through getters by
 * FolyoDokumu's parser and list adapter.
 */
package com.velrotro.palomahotels;

import java.util.Date;

public class FolyoHareketi {
	
        private String adi;
		private Date tarih;
		private float tutar;
		
		
		public String getAdi() {
			return adi;
		}


		public Date getTarih() {
			return tarih;
		}


		public float getTutar() {
			return tutar;
		}
		
		
		public FolyoHareketi(String adi,Date tarih,float tutar)
		{
			this.adi=adi;
			this.tarih=tarih;
			this.tutar=tutar;
		}

}
