/*
 * Renders a captcha bitmap of a given size: a background filled with one gradient, and the
 * supplied text drawn over it with a second gradient. The constructor builds the bitmap once and
 * keeps it in the inherited image field. oper maps a small integer to an operator character.
 */
package com.soldebex.captcha;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import java.util.ArrayList;

public class MathCaptcha extends Captcha {

	protected MathOptions options;

	public enum MathOptions {
		PLUS_MINUS, PLUS_MINUS_MULTIPLY;
	}

	public MathCaptcha(int width, int height, MathOptions opt, String text) {

		this.height = height;
		this.setWidth(width);
		options = opt;
		usedColors = new ArrayList<Integer>();
		image = image(text);
	}

	@Override
	protected Bitmap image(String text) {

		LinearGradient gradient = new LinearGradient(0f, 0f, getWidth() / 2,
				height / 2, this.color(), this.color(),
				Shader.TileMode.MIRROR);
		Paint p = new Paint();
		p.setDither(true);
		p.setShader(gradient);

		Bitmap bitmap = Bitmap.createBitmap(getWidth(), height,
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		c.drawRect(0, 0, getWidth(), height, p);

		LinearGradient fontGrad = new LinearGradient(0f, 0f, getWidth() / 2,
				height / 2, this.color(), this.color(),
				Shader.TileMode.CLAMP);
		Paint tp = new Paint();
		tp.setDither(true);
		tp.setShader(fontGrad);
		// The text size grows with the aspect ratio: a width of 300 and a height of 100 give a
		// size of 60.
		tp.setTextSize((getWidth() / height) * 20);

		Rect bounds = new Rect();
		tp.getTextBounds(text, 0, text.length(), bounds);

		float divider = 3.5f;
		// The text is offset by the free space divided by 3.5, not centred. For a 300-wide bitmap
		// and 140-wide text, x is 160 / 3.5, about 45.7.
		float x = (bitmap.getWidth() - bounds.width()) / divider;
		float y = (bitmap.getHeight() + bounds.height()) / divider;

		c.drawText(text, x, y, tp);

		return bitmap;
	}
	
	public static char oper(Integer math) {
		char rez = '+';
		// 1 gives '-', 2 gives '*', and any other value keeps '+'.
		switch (math) {
		case 1:
			rez = '-';
			break;
		case 2:
			rez = '*';
			break;
		}
		return rez;
	}
}
