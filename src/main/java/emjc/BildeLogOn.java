/*
 * A modal login dialog whose result goes to the static fields logon, username and password instead
 * of a return value. Each construction sets logon to false. Only OK sets it to true, after copying
 * the trimmed username and the password as typed. Avbryt and the window close leave it false.
 * Because the dialog is modal, making it visible blocks until one of these closes it, and then the
 * fields can be read.
 */
package emjc;

/**
 * Pålogging mot EuroMek før opplasting.
 */
public class BildeLogOn extends javax.swing.JDialog {

    /**
     * True only after OK in the most recent dialog. Being static, it is shared by all instances.
     */
    public static boolean logon = false;
    /**
     * Not cleared by the constructor, so it keeps the value from the last OK until OK is pressed
     * again.
     */
    public static String username = "";
    public static String password = "";

    public BildeLogOn(BildeApp app) {
        super(app.getMainFrame(), true);
        // The reset is needed because the field is static; otherwise an earlier OK would still
        // count as a login when this dialog is cancelled.
        logon = false;
        initComponents();
        // Enter in either text field triggers OK.
        getRootPane().setDefaultButton(btnOK);
        setLocationRelativeTo(app.getMainFrame());
    }

    private void initComponents() {
        javax.swing.JLabel lblBrukernavn = new javax.swing.JLabel("Brukernavn:");
        javax.swing.JLabel lblPassord = new javax.swing.JLabel("Passord:");
        txtBrukernavn = new javax.swing.JTextField(20);
        txtPassord = new javax.swing.JPasswordField(20);
        btnOK = new javax.swing.JButton("OK");
        btnAvbryt = new javax.swing.JButton("Avbryt");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Logg på");
        setName("logonDialog"); // NOI18N
        setResizable(false);

        btnOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // The username is trimmed, but the password is taken exactly as typed, spaces
                // included. getPassword returns a char array, which is turned into a String here.
                username = txtBrukernavn.getText().trim();
                password = new String(txtPassord.getPassword());
                logon = true;
                dispose();
            }
        });
        btnAvbryt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Set explicitly, although the constructor already did so, so that Avbryt always
                // ends with no login.
                logon = false;
                dispose();
            }
        });

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutocreateGaps(true);
        layout.setAutocreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(lblBrukernavn).add(lblPassord))
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(txtBrukernavn).add(txtPassord)
                        .add(layout.createSequentialGroup().add(btnOK).add(btnAvbryt))));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(lblBrukernavn).add(txtBrukernavn))
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(lblPassord).add(txtPassord))
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(btnOK).add(btnAvbryt)));
        // Gives OK and Avbryt the same width, the larger of the two preferred widths.
        layout.linkSize(new java.awt.Component[]{btnOK, btnAvbryt}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        pack();
    }

    // Variables declaration
    private javax.swing.JButton btnAvbryt;
    private javax.swing.JButton btnOK;
    private javax.swing.JPasswordField txtPassord;
    private javax.swing.JTextField txtBrukernavn;
    // End of variables declaration
}
