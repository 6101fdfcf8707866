/*
 * Wraps Picasso image loading into an ImageView in three ways: resize to a fixed size with a
 * centre crop, fit to the view with a placeholder resource, or cut the image to a centred square
 * through the nested CropImageView transformation.
 */
package com.prirara.util.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

public class PicassoUtils {
     public static void loadImageViewSize(Context context, String url, int width, int height, ImageView iv){
    	 Picasso.with(context).load(url).resize(width, height).centerCrop().into(iv);
    }
    
     public static void loadImageViewHolder(Context context, String url, int res, ImageView iv){
    	 Picasso.with(context).load(url).fit().placeholder(res).into(iv);
    }
     
     public static void loadImageViewCrop(Context context, String url, ImageView iv){
    	 Picasso.with(context).load(url).transform(new CropImageView()).into(iv);
    }
     
     
     public static class CropImageView implements Transformation{  
    	  
       @Override  
       public Bitmap transform(Bitmap source) {  
          // The square side is the shorter edge. For a 200x100 bitmap, size is 100, x is 50 and y
          // is 0, which keeps the middle square.
          int size =Math.min(source.getWidth(), source.getHeight());  
          int x=(source.getWidth()-size)/2;
          int y=(source.getHeight()-size)/2;
          Bitmap result=Bitmap.createBitmap(source, x, y, size,size);  
          // a square source may come back as the same instance, which must not be recycled
          if(result!=null && result!=source)   
          source.recycle();  
          return result;  
       }  
    	  
       @Override  
       public String key() {  
         // Picasso uses this key to tell transformed results apart in its cache, so it must stay
         // the same for identical output.
         return "lgl";  
       }  
    	  
     }
}
