/*
 * A modal About dialog that shows the program name and version from Constants and a Lukk button.
 * Both texts are set once, when initComponents builds the dialog. The Lukk button and the window
 * close both dispose the dialog. The button is made the default button, so Enter also closes it.
 */
package emjc;

import emjc.config.Constants;

/**
 * Om EuroMek Publisering.
 */
public class BildeAboutBox extends javax.swing.JDialog {

    public BildeAboutBox(java.awt.Frame parent) {
        super(parent, true);
        initComponents();
        // This has to come after initComponents, because btnLukk is only created there; before
        // that call it is still null.
        getRootPane().setDefaultButton(btnLukk);
    }

    public static String getVersion() {
        return Constants.APP_VERSION;
    }

    private void initComponents() {
        lblProgram = new javax.swing.JLabel(Constants.APP_PROGRAM_NAME);
        lblVersjon = new javax.swing.JLabel("Versjon: " + getVersion());
        btnLukk = new javax.swing.JButton("Lukk");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Om " + Constants.APP_PROGRAM_NAME);
        setName("aboutBox"); // NOI18N
        setResizable(false);
        // Keeps the look and-feel font but makes it bold and 4 points larger. For example, a 12 pt
        // label font becomes 16 pt bold.
        lblProgram.setFont(lblProgram.getFont().deriveFont(java.awt.Font.BOLD, lblProgram.getFont().getSize() + 4f));

        btnLukk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutocreateGaps(true);
        layout.setAutocreateContainerGaps(true);
        // The parallel group is centred, so labels and button of different widths line up on a
        // common centre line.
        layout.setHorizontalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.CENTER)
                .add(lblProgram).add(lblVersjon).add(btnLukk));
        // The add(18, 18, 18) is a fixed 18 px gap (min, preferred and max are equal) between the
        // version line and the button, on top of the automatic gaps.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .add(lblProgram).add(lblVersjon).add(18, 18, 18).add(btnLukk));

        // Sizes the dialog to the preferred sizes of the layout just set. Since the dialog is not
        // resizable, this is its final size.
        pack();
    }

    // Variables declaration
    private javax.swing.JButton btnLukk;
    private javax.swing.JLabel lblProgram;
    private javax.swing.JLabel lblVersjon;
    // End of variables declaration
}
