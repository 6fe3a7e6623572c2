/*
 * Tests that rotateRight turns a 1200x900 picture a quarter turn clockwise in place, by tracking a
 * red square drawn in its top-left corner.
 */
package emjc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.File;

import org.junit.Test;

public class RotateTest {

    @Test
    public void roterHoyreFlytterHjorneMedKlokka() throws Exception {
        BildeView view = EmpFixture.view();
        File car = EmpFixture.car();
        File bilde = EmpFixture.jpeg(new File(car, "001_rot.jpg"), 1200, 900, Color.WHITE, Color.RED, new Rectangle(0, 0, 200, 200));
        view.rotateRight(bilde.getName(), car.getName());
        assertEquals("900x1200", EmpFixture.size(bilde));
        // A clockwise turn moves the top-left corner to the top right. In the 900 px wide result
        // the square covers x 700 to 900 and y 0 to 200, so (800,100) is red and (100,100) white.
        assertTrue(EmpFixture.near(bilde, 800, 100, Color.RED));
        assertTrue(EmpFixture.near(bilde, 100, 100, Color.WHITE));
    }
}
