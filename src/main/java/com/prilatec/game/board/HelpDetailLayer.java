/*
 * Shows four help pages one at a time, with a horizontal swipe sliding between them and a row of
 * four dots marking the page shown. touchDown records where a drag starts, and touchDragged
 * compares each drag position with it. When a swipe passes the threshold, it copies the page on
 * screen onto nextImage and loads the new page into currentImage. It then slides both images
 * across and calls updateSelect, which moves the dot highlight and locks swiping until a timed
 * callback releases it. The back button and onBackPress hide the layer.
 */
package com.prilatec.game.board;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CaroSound;

public class HelpDetailLayer extends BaseLayer
{
    /**
     * currentImage always holds the page at currentIndex; nextImage only stands in for the
     * outgoing page while it slides off screen.
     */
    public GameImage currentImage, nextImage;
    public GameEffectButton btnBack;
    public GameImage[] arrayCircle;
    /**
     * currentIndex stays within 0 to 3 between drags. saveX is the x position that drag distance
     * is measured from.
     */
    public int currentIndex, saveX;
    /**
     * False while a slide is playing, so a further drag cannot start a second slide on top of it.
     */
    public boolean canMove;
    public HelpDetailLayer(float wW, float wH)
    {
        super(wW, wH);
        GameImage bg = addImage(MyCaro.game.caroTexture.layerDark, 1.0f);
        bg.setWidth(wW);
        bg.setHeight(wH);

        currentImage = addImage(MyCaro.game.caroTexture.help.get(0), MyCaro.game.caroTexture.getScale());
        currentImage.setX(getWidth() * 0.5f - currentImage.getWidth() * 0.5f);
        currentImage.setY(getHeight() * 0.5f - currentImage.getHeight() * 0.5f);
        currentIndex = 0;

        // Stays hidden until the first swipe; touchDragged replaces its drawable before each
        // slide.
        nextImage = addImage(MyCaro.game.caroTexture.help.get(0), MyCaro.game.caroTexture.getScale());
        nextImage.setVisible(false);

        btnBack = addEffectButton(MyCaro.game.caroTexture.btnBack, MyCaro.game.caroTexture.getScale());
        btnBack.setRealX(getWidth() - btnBack.getWidth() * 1.5f);
        btnBack.setRealY(getHeight() - btnBack.getHeight() * 1.5f);

        btnBack.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                onBackPress();
            }
        });

        arrayCircle = new GameImage[4];
        // Gap between dots is 0.4 of the scaled circle height. beginX centres four dots and three
        // gaps: with a square 50 px circle at scale 1, the gap is 20 and beginX is half the width
        // minus 130. The dots then start at offsets -130, -60, 10 and 80, and the last ends at
        // +130.
        float paddingX = MyCaro.game.caroTexture.circle.getRegionHeight() * 0.4f * MyCaro.game.caroTexture.getScale();
        float beginX = getWidth() * 0.5f - MyCaro.game.caroTexture.circle.getRegionHeight() * 2 *
                MyCaro.game.caroTexture.getScale() - paddingX * 1.5f;
        for(int i = 0; i < 4; i++)
        {
            arrayCircle[i] = addImage(MyCaro.game.caroTexture.circle, MyCaro.game.caroTexture.getScale());
            arrayCircle[i].setX(beginX + paddingX * i + arrayCircle[i].getWidth() * i);
            arrayCircle[i].setY(getHeight()* 0.03f);
        }
        // Highlights the first dot to match currentIndex 0.
        arrayCircle[0].setDrawable(new TextureRegionDrawable(MyCaro.game.caroTexture.circleSelect));
        canMove = true;
    }

    @Override
    public boolean keyDown(int keycode)
    {
        // Every key falls through to the base layer's handling.
        switch (keycode) {
            default:
                return super.keyDown(keycode);
        }
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button)
    {
        // Starting point for the swipe distance checked in touchDragged.
        saveX = x;
        return super.touchDown(x, y, pointer, button);
    }

    public void updateSelect()
    {
        canMove = false;
        // Swiping is re-enabled by this callback after the given delay of 200.
        MyCaro.game.runInGLThread(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween)
            {
                canMove = true;
            }
        }, 200f);
        // Resets all four dots before highlighting the one for currentIndex.
        for(int i = 0; i < 4; i++)
        {
            arrayCircle[i].setDrawable(new TextureRegionDrawable(MyCaro.game.caroTexture.circle));
        }
        arrayCircle[currentIndex].setDrawable(new TextureRegionDrawable(MyCaro.game.caroTexture.circleSelect));
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer)
    {
        // a horizontal swipe slides to the next or previous help page
        if(Math.abs(x - saveX) > getWidth() * 0.02f && canMove)
        {
            // Reached only when the finger has moved more than 2% of the layer width from saveX
            // (20 px on a 1000 px layer) and no slide is playing. Moving left advances to the next
            // page.
            if(x < saveX)
            {
                currentIndex++;
                // Past the last page the index is put back to 3 and nothing moves.
                if(currentIndex < 4)
                {
                    // The page just left (index minus one) goes onto nextImage at currentImage's
                    // place, so the swap shows no jump.
                    nextImage.setDrawable(new TextureRegionDrawable(MyCaro.game.caroTexture.help.get(currentIndex - 1)));
                    nextImage.setX(currentImage.getX());
                    nextImage.setY(currentImage.getY());
                    nextImage.setVisible(true);

                    currentImage.setDrawable(new TextureRegionDrawable(MyCaro.game.caroTexture.help.get(currentIndex)));
                    // The new page starts beyond the right edge and slides to the centre over 0.2
                    // s while the old one leaves to the left.
                    currentImage.setX(getWidth() + currentImage.getWidth());
                    currentImage.setY(getHeight() * 0.5f - currentImage.getHeight() * 0.5f);

                    MoveToAction m1 = new MoveToAction();
                    m1.setDuration(0.2f);
                    m1.setPosition(-nextImage.getWidth(), nextImage.getY());
                    nextImage.addAction(m1);

                    MoveToAction m2 = new MoveToAction();
                    m2.setDuration(0.2f);
                    m2.setPosition(getWidth() * 0.5f - currentImage.getWidth() * 0.5f, currentImage.getY());
                    currentImage.addAction(m2);
                    updateSelect();
                }else{
                    currentIndex = 3;
                }
            }else{
                currentIndex--;
                // Before the first page the index is put back to 0 and nothing moves.
                if(currentIndex >= 0)
                {
                    nextImage.setDrawable(new TextureRegionDrawable(MyCaro.game.caroTexture.help.get(currentIndex + 1)));
                    nextImage.setX(currentImage.getX());
                    nextImage.setY(currentImage.getY());
                    nextImage.setVisible(true);

                    currentImage.setDrawable(new TextureRegionDrawable(MyCaro.game.caroTexture.help.get(currentIndex)));
                    // Going back, the new page enters from the left edge and the old one slides
                    // out to the right.
                    currentImage.setX(-currentImage.getWidth());
                    currentImage.setY(getHeight() * 0.5f - currentImage.getHeight() * 0.5f);

                    MoveToAction m1 = new MoveToAction();
                    m1.setDuration(0.2f);
                    m1.setPosition(getWidth(), nextImage.getY());
                    nextImage.addAction(m1);

                    MoveToAction m2 = new MoveToAction();
                    m2.setDuration(0.2f);
                    m2.setPosition(getWidth() * 0.5f - currentImage.getWidth() * 0.5f, currentImage.getY());
                    currentImage.addAction(m2);
                    updateSelect();
                }else{
                    currentIndex = 0;
                }
            }
        }else{
            // While the move is too short, or a slide is playing, the anchor follows the finger.
            // The threshold is therefore measured from the last drag event that did not trigger a
            // slide.
            saveX = x;
        }
        return super.touchDragged(x, y, pointer);
    }

    public void onBackPress()
    {
        // Plays the click sound and hides the layer after calling showAds with false.
        UtilityGettor.inst().showAds(false);
        CaroSound.playClick();
        hide();
    }
}
