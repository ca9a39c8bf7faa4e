/*
 * Loads the splash image from the app's assets once, when the view is built, and draws it
 * stretched over the whole canvas on a white background. If the asset can't be opened or decoded,
 * the image stays null and the view draws nothing of its own.
 */
package com.plugin.splashscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

@SuppressLint("DrawAllocation")
public class SplashScreenView extends View
{
	//1. 获取闪屏分辨率
	private Rect m_screen_rect;
	//2.加载闪屏图片
	//闪屏图片的名称（闪屏图片放在项目的 assets 文件夹下）。
	private final static String SPLASH_SCREEN_IMAGE_PATH = "fitfun_splash.png";
	private Bitmap m_splash_image = null;
	
	public SplashScreenView(Context context)
	{
		super(context);
		try
		{
			InputStream input_stream = context.getAssets().open(SPLASH_SCREEN_IMAGE_PATH);
			// decodeStream returns null for data it can't decode, which leaves m_splash_image
			// null, so onDraw skips drawing.
			m_splash_image = BitmapFactory.decodeStream(input_stream);
			input_stream.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
		
	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		//3. 渲染闪屏图片到画布上。
				if( m_splash_image != null )
				{  
					m_screen_rect = new Rect();
					// The rectangle is rebuilt on every draw from the current canvas size, so a
					// 1080x1920 canvas gives (0,0)-(1080,1920). The null source rectangle below
					// scales the whole image into it without keeping its aspect ratio.
					m_screen_rect.set(0, 0, canvas.getWidth(), canvas.getHeight());
					// White is filled first so it shows through any transparent parts of the
					// image.
					canvas.drawColor(Color.WHITE);
					canvas.drawBitmap(m_splash_image, null, m_screen_rect, null);
				}
	}
}
