/*
 * Formats numbers as strings with Locale.CHINA grouping and fixed decimal places, and converts
 * integers below 100000 to Chinese numerals. String inputs that fail to parse are treated as 0
 * instead of throwing. The format overloads delegate to formatDecimal, and toChineseNumeral
 * recurses on the remainder below the highest digit.
 */
package com.telnono.main.baseplatform.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberFormatUtils {
	
	/**
	 * 1234567.891 gives "1,234,567.89"; exactly two decimals are shown.
	 */
	public static String formatMoney(double d) {
		NumberFormat nf = NumberFormat.getNumberInstance(Locale.CHINA);
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(2);
		return nf.format(d);
	}

	/**
	 * 格式化金额(传过来的数据不需要再除以10000，直接传)
	 *
	 * @param d
	 * @return
	 */
	public static String formatTenThousandMoney(String d) {
		// The input is in plain units and is divided by 10000 here, so "125000" gives "12.50";
		// unparseable input stays 0 and gives "0.00".
		Double price = Double.valueOf(0);
		try{
			price = Double.parseDouble(d)/10000;
		}catch(Exception e){
		}

		NumberFormat nf = NumberFormat.getNumberInstance(Locale.CHINA);
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(2);
		return nf.format(price);
	}

	public static String formatDecimal(double d, int f){
		NumberFormat nf = NumberFormat.getNumberInstance(Locale.CHINA);
		nf.setMaximumFractionDigits(f);
		nf.setMinimumFractionDigits(f);
		return nf.format(d);
	}
	
	public static String formatMoneyText(String price) {
		Double p = Double.valueOf(0);
		try{
			p = Double.parseDouble(price);
		}catch(Exception e){
		}
		NumberFormat nf = NumberFormat.getNumberInstance(Locale.CHINA);
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(2);
		return nf.format(p);
	}

	public static String formatFixedDigits(String number, int digits) {
		Double p = Double.valueOf(0);
		try{
			p = Double.parseDouble(number);
		}catch(Exception e){
			
		}
        // Builds a pattern such as "0.00" for digits 2, so "3.14159" becomes "3.14".
        StringBuilder sb = new StringBuilder("0.");
        for(int i = 0; i < digits; i++){
            sb.append("0");
        }
		// Zero, including unparseable input, returns plain "0" without decimals.
		if (p == 0) {
			return "0";
        }
		DecimalFormat decimalFormat = new DecimalFormat(sb.toString());
		return decimalFormat.format(p);
	}

	public static String formatDoubleDigits(Double number, int digits) {
		// A null number concatenates to "null", which fails to parse and so yields "0".
		return formatFixedDigits(number + "", digits);
	}

	//把阿拉伯数字转成中文，限定为五位数或以下（100000以下）
	public static String toChineseNumeral(int intData) {
		// Picks a branch by character count; six or more characters give an empty string. For
		// 2005: "二千", then the low part 5 has fewer than 3 digits so "零" is inserted, then "五",
		// giving "二千零五".
		String sArab=String.valueOf(intData);
		int len = sArab.length();
		String sChinese="";
		if(len==1){
			sChinese += digitToChinese(intData);
		}else if(sArab.length()==2){
			// Tens with a leading 1 drop that digit: 15 gives "十五", and 10 gives "十" because 0
			// maps to empty.
			if(sArab.substring(0,1).equals("1"))
				sChinese+="十";
			else
				sChinese += (digitToChinese(intData/10)+"十");

				sChinese += toChineseNumeral(intData%10);
		}else if(sArab.length()==3){
			sChinese += (digitToChinese(intData/100)+"百");
			int low=intData%100;

			if(low!=0 && String.valueOf(low).length()<2)
				sChinese+="零";
			sChinese += toChineseNumeral(low);
		}else if(sArab.length()==4){
			sChinese += (digitToChinese(intData/1000)+"千");
			int low=intData%1000;
			if(low!=0 && String.valueOf(low).length()<3)
				sChinese+="零";
			sChinese += toChineseNumeral(low);
		}else if(sArab.length()==5){
			sChinese += (digitToChinese(intData/10000)+"萬");
			int low = intData%10000;
			if(low!=0 && String.valueOf(low).length()<4)
				sChinese+="零";
			sChinese += toChineseNumeral(low);
		}
		return sChinese;
	}

	/**
	 * Values outside 1 to 9, including 0, map to an empty string.
	 */
	private static String digitToChinese(int intData) {
		String digit = "";
		switch(intData){
			case 1: digit = "一"; break;
			case 2: digit = "二"; break;
			case 3: digit = "三"; break;
			case 4: digit = "四"; break;
			case 5: digit = "五"; break;
			case 6: digit = "六"; break;
			case 7: digit = "七"; break;
			case 8: digit = "八"; break;
			case 9: digit = "九"; break;
		}
		return digit;
	}

	public static String format(double d) {
		return formatDecimal(d, 2);
	}

	public static String format(double d, int f) {
		return formatDecimal(d, f);
	}

	/**
	 * Unparseable text is formatted as 0 with f decimals.
	 */
	public static String format(String number, int f) {
		Double p = Double.valueOf(0);
		try{
			p = Double.parseDouble(number);
		}catch(Exception e){
		}
		return formatDecimal(p, f);
	}
}
