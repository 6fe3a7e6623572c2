/*
 * GUI test that drags the third picture in the file list to the top with a real mouse through
 * java.awt.Robot. It then checks that both the list order and the saved car .ini follow the move.
 * It needs a display and the shared EmpFixture window.
 */
package emjc;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.File;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.ini4j.Wini;
import org.junit.Test;

public class DndTest {

    @Test
    public void dragOgSlippFlytterBildetOgLagreGirNyPos() throws Exception {
        BildeView view = EmpFixture.view();
        File car = EmpFixture.car();
        for (int i = 1; i <= 3; i++) {
            // Three 400x300 grey pictures are imported at positions 1 to 3.
            view.ResizeImage(EmpFixture.jpeg(new File(EmpFixture.root, "kilde/dnd" + i + ".jpg"), 400, 300, Color.GRAY), car.getPath(), i);
        }
        view.FyllFilListe2(1);
        JList<?> list = EmpFixture.find("lstFil");
        // The name is captured before the drag so it can be looked for at index 0 afterwards.
        String tredje = (String) list.getModel().getElementAt(2);
        Point[] p = new Point[2];
        // Cell bounds and screen position are read on the event thread. The drop point is 3 px
        // below the top of the first cell, so the drop lands before it.
        SwingUtilities.invokeAndWait(() -> {
            Point s = list.getLocationOnScreen();
            Rectangle fra = list.getCellBounds(2, 2), til = list.getCellBounds(0, 0);
            p[0] = new Point(s.x + 30, s.y + fra.y + fra.height / 2);
            p[1] = new Point(s.x + 30, s.y + til.y + 3);
        });
        Robot robot = new Robot();
        robot.setAutoDelay(15);
        robot.mouseMove(p[0].x, p[0].y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        // Moving in 3 px steps gives Swing the run of motion events it needs to recognise a drag.
        for (int y = p[0].y; y >= p[1].y; y -= 3) {
            robot.mouseMove(p[0].x + 2, y);
        }
        robot.delay(300);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        // Polls for up to 5 seconds (50 × 100 ms) for the list model to change.
        for (int i = 0; i < 50 && !tredje.equals(list.getModel().getElementAt(0)); i++) {
            Thread.sleep(100);
        }
        assertEquals(tredje, list.getModel().getElementAt(0));
        SwingUtilities.invokeAndWait(view::saveCarIni);
        // After saving, the picture that was dropped first is expected to have pos "1" in <car
        // folder name>.ini.
        assertEquals("1", new Wini(new File(car, car.getName() + ".ini")).get(tredje, "pos"));
    }
}
