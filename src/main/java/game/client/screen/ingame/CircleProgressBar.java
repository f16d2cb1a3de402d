/*
 * Draws a clock-style countdown over an image. The drawn area starts as the full rectangle and is
 * cut away clockwise from the top centre as the percentage rises. setSeconds starts a run, act
 * turns elapsed time into a percentage, and setPercentage casts a ray from the centre and builds a
 * polygon outline from the edge it crosses. draw then pauses the stage batch and renders that
 * outline, triangulated, through its own PolygonSpriteBatch. The vertices array is the state
 * shared between setPercentage and drawMe, and nothing is drawn while it is null or no run is
 * active.
 */
package game.client.screen.ingame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSprite;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.EarClippingTriangulator;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.ShortArray;

import java.util.List;

public class CircleProgressBar extends Image {

    /**
     * Enumerates the possible intersection types
     * NONE : No intersection
     * TOP : Intersection at the top boundary
     * BOTTOM : Intersection at the bottom boundary
     * LEFT : Intersection at the left boundary
     * RIGHT : Intersection at the right boundary
     */
    public enum IntersectAt {NONE, TOP, BOTTOM, LEFT, RIGHT}

    /**
     * Polygon outline as x,y pairs. It starts at the centre and the top centre, then runs
     * anticlockwise round the corners not yet passed to the ray's edge point; null means nothing
     * to draw.
     */
    float[] vertices;
    /**
     * Edge crossed by the last ray. IntersectPoint writes it and setPercentage reads it straight
     * after to pick the outline.
     */
    IntersectAt intersectAt;

    /**
     * Seconds left in the current run, counted down by act and clamped at zero; total is the run
     * length that percent is measured against.
     */
    float seconds;
    float total;

    /**
     * Elapsed share from 0 to 100, used only by drawMe to pick the texture region; setPercentage
     * does not update it.
     */
    float percent = 0.1f;

    private boolean isRun = false;


    List<TextureRegion> regions;

    // Use this instead of Batch because the Batch interface cannot draw
    // polygon regions
    PolygonSpriteBatch psb;

    /**
     * These points are fixed at the size the image has when constructed, which is the first
     * region's size, so later resizing does not move them.
     */
    Vector2 center;
    Vector2 centerTop;
    Vector2 leftTop;
    Vector2 leftBottom;
    Vector2 rightBottom;
    Vector2 rightTop;
    Vector2 progressPoint;

    public CircleProgressBar(List<TextureRegion> regions) {
        super(regions.get(0));
        this.regions = regions;

        psb = new PolygonSpriteBatch();

        center = new Vector2(getWidth() / 2, getHeight() / 2);
        centerTop = new Vector2(getWidth() / 2, getHeight());
        leftTop = new Vector2(0, getHeight());
        leftBottom = new Vector2(0, 0);
        rightBottom = new Vector2(getWidth(), 0);
        rightTop = new Vector2(getWidth(), getHeight());

        progressPoint = new Vector2(getWidth() / 2, getHeight() / 2);

        setPercentage(0);
    }

    /**
     * Tests the segment from the centre to point2 against the top, bottom, left and right edges in
     * that order, so a ray through a top corner is reported as TOP. Returns null with NONE when no
     * edge is crossed.
     */
    private Vector2 IntersectPoint(Vector2 point2) {
        Vector2 intersection = new Vector2();

        if (Intersector.intersectSegments(leftTop, rightTop, center, point2, intersection)) {
            intersectAt = IntersectAt.TOP;
        } else if (Intersector.intersectSegments(leftBottom, rightBottom, center, point2, intersection)) {
            intersectAt = IntersectAt.BOTTOM;
        } else if (Intersector.intersectSegments(leftTop, leftBottom, center, point2, intersection)) {
            intersectAt = IntersectAt.LEFT;
        } else if (Intersector.intersectSegments(rightTop, rightBottom, center, point2, intersection)) {
            intersectAt = IntersectAt.RIGHT;
        } else {
            // No intersection found
            intersectAt = IntersectAt.NONE;
            intersection = null;
        }

        return intersection;
    }

    public void setPercentage(float value) {

        // Angle from the positive x axis: it starts straight up at 90 degrees and turns clockwise
        // by 3.6 degrees per percent, so 25 gives 0 radians, pointing right.
        float rad = convertToRadians(90) - convertToRadians(360 * value / 100);

        // Half the diagonal is at most about 0.71 of the longer side, so a ray this long ends
        // outside the box.
        float hypotenuse = 0;
        if (getWidth() > getHeight())
            hypotenuse = getWidth();
        else
            hypotenuse = getHeight();

        float y = (float)(hypotenuse * Math.sin(rad));
        float x = (float)(hypotenuse * Math.cos(rad));

        Vector2 point =  IntersectPoint(new Vector2(x + center.x, y + center.y));

        // Each branch keeps the corners the ray has not yet passed. On a 100 by 100 image, 50
        // points to (50,-50) and crosses the bottom at (50,0). The outline is then centre, top
        // centre, left top, left bottom, (50,0), which leaves the left half drawn.
        if (intersectAt == IntersectAt.TOP) {

            // A top hit right of centre falls within the first eighth, so all four corners remain.
            // Left of centre is the last eighth, where only a thin triangle remains.
            if (point.x >= getWidth() / 2) {
                vertices = new float[]{
                        center.x, center.y, centerTop.x, centerTop.y, leftTop.x,
                        leftTop.y, leftBottom.x, leftBottom.y, rightBottom.x,
                        rightBottom.y, rightTop.x, rightTop.y, point.x,
                        point.y

                };
            } else {

                vertices = new float[]{center.x, center.y, centerTop.x,
                        centerTop.y, point.x, point.y};
            }

        } else if (intersectAt == IntersectAt.BOTTOM) {

            vertices = new float[]{center.x, center.y, centerTop.x,
                    centerTop.y, leftTop.x, leftTop.y, leftBottom.x,
                    leftBottom.y, point.x, point.y

            };

        } else if (intersectAt == IntersectAt.LEFT) {

            vertices = new float[]{center.x, center.y, centerTop.x,
                    centerTop.y, leftTop.x, leftTop.y, point.x, point.y

            };

        } else if (intersectAt == IntersectAt.RIGHT) {

            vertices = new float[]{
                    center.x, center.y,
                    centerTop.x, centerTop.y,
                    leftTop.x, leftTop.y,
                    leftBottom.x, leftBottom.y,
                    rightBottom.x, rightBottom.y,
                    point.x, point.y};
        } else {

            vertices = null;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // Skipped after stop or once a run ends, so a finished bar disappears.
        if (vertices != null && isRun) {

            // Copying the stage batch's matrices and colour draws the polygon in the same space
            // the stage uses for this actor.
            psb.setProjectionMatrix(batch.getProjectionMatrix());
            psb.setTransformMatrix(batch.getTransformMatrix());
            psb.setColor(batch.getColor());


            // Have to end the previous batch before using the psb

            batch.end();
            drawMe(parentAlpha);
            // Restarting the stage batch lets later actors keep drawing with it.
            batch.begin();
        }

    }

    public void drawMe(float parentAlpha) {
        try {
            // Triangulates the current outline on every draw, since the outline changes each frame
            // while running.
            EarClippingTriangulator triangulator = new EarClippingTriangulator();

            ShortArray triangleIndices = triangulator.computeTriangles(vertices);
            TextureRegion textureRegion = regions.get(0);


            // With more than one region, percent under 30, under 70 and the rest picks index 0, 1
            // or 2.
            if (regions.size() > 1) {
                textureRegion = percent < 30 ? regions.get(0) : (percent < 70 ? regions.get(1) : regions.get(2));
            }

            PolygonRegion polyReg = new PolygonRegion(textureRegion, vertices, triangleIndices.toArray());

            PolygonSprite poly = new PolygonSprite(polyReg);

            // The sprite takes the actor's current size, origin, position and rotation each draw.
            poly.setSize(getWidth(), getHeight());
            poly.setOrigin(getOriginX(),getOriginY());
            poly.setPosition(getX(), getY());
            poly.setRotation(getRotation());

            poly.setColor(getColor());

            // Use the polygon sprite batch to draw the sprite
            psb.begin();
            poly.draw(psb, parentAlpha);
            psb.end();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSeconds(long seconds) {
        isRun = true;

        // Both fields get one extra second, so 4 gives a run and total of 5.
        this.seconds = seconds+1;
        this.total = seconds+1;

        this.percent = 0.0f;

        this.setPercentage(percent);
    }

    @Override
    public void act(float delta) {

        if (isRun) {
            seconds -= delta;
            if (seconds < 0) seconds = 0;

            // Elapsed share of total: with total 5 and 2.5 seconds left this is 50.
            percent = (100 - seconds * 100 / total);
            this.setPercentage(percent);

            // Reaches exactly 100 only once seconds is clamped to zero, which ends the run and the
            // drawing.
            if (percent == 100) {
                isRun = false;
            }
        }
    }

    @Override
    public String getName() {
        return super.getName();
    }

    public void stop() {
        isRun = false;
        // Builds the outline for 100 percent, but with isRun now false draw shows nothing.
        this.setPercentage(100);
    }

    /**
     * 57.29578 is 180 divided by pi, and convertToRadians uses pi divided by 180.
     */
    float convertToDegrees(float radians) {
        return 57.29578f * radians;
    }

    float convertToRadians(float degrees) {
        return 0.017453292f * degrees;
    }
}
