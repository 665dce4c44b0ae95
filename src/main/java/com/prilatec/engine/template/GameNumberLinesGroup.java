/*
 * Turns a number into a row of digit images. Its digits, padded to at least three characters, each
 * become an Image from listTexture, or the shared minus region for '-', and are placed left to
 * right in a Group.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.prilatec.game.MyCaro;

import java.util.List;

public class GameNumberLinesGroup {
	
	
	public GameNumberLinesGroup() {
		
	}
	
	public static Group convertNum(long number,List<TextureAtlas.AtlasRegion> listTexture,float scale,int type){		
		
		String str = "" + number;
		Group numberGroup = new Group();
		
		numberGroup.setHeight(listTexture.get(0).getRegionHeight()*scale);
		
		// pad with leading zeros to at least 3 characters, after the minus sign
		for (int i = str.length(); i < 3; i++){
			// For example, 7 becomes "007" and -5 "-05". Longer values keep all their digits.
			str = str.charAt(0) == '-' ? "-0" + str.substring(1) : 0 + str; 
		}
		
		float pad = listTexture.get(0).getRegionWidth()*0.1f;
		
		for (int i = 0; i < str.length(); i++) {	
			Image temp;
			// listTexture is indexed by digit value, so it must hold the glyphs for 0 through 9 in
			// that order.
			if(str.charAt(i) == '-')
				temp = new Image(MyCaro.game.caroTexture.minus);
			else
				temp = new Image(listTexture.get(str.charAt(i) - '0'));
			temp.setWidth(temp.getWidth()*scale);
			temp.setHeight(temp.getHeight()*scale);
			// Each glyph starts pad past the current width. Example: with regions 40 wide, scale 1
			// and pad 4, "007" lands at x 4, 48 and 92, and the group ends 132 wide.
			temp.setX(numberGroup.getWidth() + pad);
			numberGroup.setWidth(numberGroup.getWidth() + temp.getWidth() + pad);
			numberGroup.addActor(temp);
		}
		
		return numberGroup;
	}

}
