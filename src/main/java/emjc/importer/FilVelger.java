/*
 * Builds a panel with a button and a read-only text area, and offers two methods that open an
 * image file chooser. The chooser is created by whichever method runs first and is kept in fc. Its
 * filter, start directory and multi-selection setting are fixed at that point. Each method returns
 * the user's choice, or null if the dialog is not approved.
 */
package emjc.importer;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class FilVelger extends JPanel {

    private static String newline = "\n";
    private JTextArea log;
    private JFileChooser fc;

    public FilVelger() {
        super(new BorderLayout());
        log = new JTextArea(5, 20);
        log.setMargin(new Insets(5, 5, 5, 5));
        log.setEditable(false);
        JScrollPane logScrollPane = new JScrollPane(log);

        JButton sendButton = new JButton("Legg til...");

        add(sendButton, BorderLayout.PAGE_START);

        add(logScrollPane, BorderLayout.CENTER);
    }

    /**
     * Returns the chosen file as a new File built from its absolute path, or null on cancel or
     * close.
     */
    public File createAndShowGUIsingle(String importpath) {
        int returnVal;
        File file = null;

        // Builds the chooser only once, so a later call with a different importpath does not move
        // its start directory.
        if (fc == null) {
            fc = new JFileChooser();

            fc.addChoosableFileFilter(new ImageFilter());
            // Removes the all-files choice so that only the ImageFilter filter is offered.
            fc.setAcceptAllFileFilterUsed(false);
            fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fc.setMultiSelectionEnabled(false);
            try {
                // The canonical path resolves parts such as ".."; if that fails, the IOException
                // is logged and the chooser opens in its default directory.
                File f = new File(new File(importpath).getCanonicalPath());
                fc.setCurrentDirectory(f);
            } catch (IOException ex) {
                Logger.getLogger(FilVelger.class.getName()).log(Level.SEVERE, null, ex);
            }
            fc.setAccessory(new ImagePreview(fc));
        }

        // Blocks until the user closes the dialog; "Velg" is used as the approve button text.
        returnVal = fc.showDialog(this, "Velg");
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            file = new File(fc.getSelectedFile().getAbsolutePath());
        }
        return file;
    }

    /**
     * Turns on multi-selection only if this method is the one that creates fc; otherwise the
     * setting from createAndShowGUIsingle stays in place.
     */
    public File[] createAndShowGUImulti(String importpath) {
        int returnVal;
        File[] file = null;

        if (fc == null) {
            fc = new JFileChooser();

            fc.addChoosableFileFilter(new ImageFilter());
            fc.setAcceptAllFileFilterUsed(false);
            fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fc.setMultiSelectionEnabled(true);
            try {
                File f = new File(new File(importpath).getCanonicalPath());
                fc.setCurrentDirectory(f);
            } catch (IOException ex) {
                Logger.getLogger(FilVelger.class.getName()).log(Level.SEVERE, null, ex);
            }
            fc.setAccessory(new ImagePreview(fc));
        }

        returnVal = fc.showDialog(this, "Velg");
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            file = fc.getSelectedFiles();
        }
        return file;
    }
}
