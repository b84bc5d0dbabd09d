package com.soldebex.captcha;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.List;
import java.util.Random;

/**
 * A captcha image of a text. Subclasses set width and height, then draw the image.
 */
public abstract class Captcha {

	public Bitmap image;
	public int width;
	public int height;
	protected List<Integer> usedColors;
	private final Random random = new Random();

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	protected abstract Bitmap image(String text);

	/**
	 * A random opaque colour this captcha has not used yet.
	 */
	protected int color() {
		int color;
		do {
			color = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
		} while (usedColors.contains(color));
		usedColors.add(color);
		return color;
	}
}
