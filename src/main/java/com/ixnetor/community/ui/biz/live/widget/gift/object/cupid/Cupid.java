package com.ixnetor.community.ui.biz.live.widget.gift.object.cupid;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixnetor.community.surface_animation.base.BitmapSprite;
import com.ixnetor.community.surface_animation.base.DObject;

/**
 * Cupid of the cupid gift: body with flapping wings, a bow that can be drawn (rotated) and an
 * arrow on it. Positions of the parts are relative to Cupid's top-left corner.
 */
public class Cupid extends DObject {
    private static final String DIR = "gift_effect/cupid/";
    private final BitmapSprite body = new BitmapSprite();
    private final BitmapSprite wings = new BitmapSprite();
    private final BowSet bowSet = new BowSet();
    private BitmapSprite arrow = new BitmapSprite();

    public Cupid() {
        body.addBitmapPath(DIR + "icon_cupid_body.png");
        wings.addBitmapPath(DIR + "icon_cupid_wings.png");
        bowSet.bow.addBitmapPath(DIR + "icon_cupid_bow.png");
        arrow.addBitmapPath(DIR + "icon_cupid_arrow.png");
        bowSet.bow.setPosition(body.getWidth() / 2f, body.getHeight() * 0.3f);
        bowSet.setRotatePivotX((int) (bowSet.bow.getLeft() + bowSet.bow.getWidth() / 2f));
        bowSet.setRotatePivotY((int) (bowSet.bow.getTop() + bowSet.bow.getHeight() / 2f));
        arrow.setPosition(bowSet.bow.getLeft() - arrow.getWidth() / 4f, bowSet.getRotatePivotY() - arrow.getHeight() / 2f);
    }

    public BitmapSprite getWingsSprite() {
        return wings;
    }

    public DObject getBowSpriteSet() {
        return bowSet;
    }

    public BitmapSprite getArrowSprite() {
        return arrow;
    }

    public void removeArrowSprite() {
        arrow = null;
    }

    /**
     * Turns the bow (and the arrow on it) to the given angle; while pulling, the arrow also slides
     * back with the string.
     */
    public void updateBowCurrentDegree(float degree, boolean pulling) {
        bowSet.setRotate(degree);
        if (arrow != null) {
            arrow.setRotate(degree);
            arrow.setRotatePivotX((int) (bowSet.getRotatePivotX() - arrow.getLeft()));
            arrow.setRotatePivotY((int) (bowSet.getRotatePivotY() - arrow.getTop()));
            arrow.setScale(pulling ? 0.9f : 1f, 1f);
        }
    }

    @Override
    public int getWidth() {
        return body.getWidth();
    }

    @Override
    public int getHeight() {
        return body.getHeight();
    }

    @Override
    protected void drawContent(Canvas canvas, Paint paint) {
        wings.draw(canvas, paint);
        body.draw(canvas, paint);
        bowSet.draw(canvas, paint);
        if (arrow != null) {
            arrow.draw(canvas, paint);
        }
    }

    /**
     * Layer as large as Cupid holding the bow, so its rotation pivot is in Cupid's coordinates.
     */
    private class BowSet extends DObject {
        private final BitmapSprite bow = new BitmapSprite();

        @Override
        public int getWidth() {
            return Cupid.this.getWidth();
        }

        @Override
        public int getHeight() {
            return Cupid.this.getHeight();
        }

        @Override
        protected void drawContent(Canvas canvas, Paint paint) {
            bow.draw(canvas, paint);
        }
    }
}
