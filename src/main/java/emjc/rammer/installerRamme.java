/*
 * Lets the user pick a frame template file, name it and choose its size, position and background,
 * then appends it as a new numbered template section to emp.ini. The constructor reads two paths
 * from the shared BildeView.rammeParametersVO before it builds the form: inipath is where the file
 * chooser starts, and emppath is the folder that holds emp.ini and emp.log. Choosing a file fills
 * the path field, and also fills the name field when that is empty. The Installer button passes
 * the form values to installer, which writes the ini, logs the install and returns to the main
 * window. Avbryt, closing the window and a successful install all show the main frame again, while
 * a failed install leaves this window open.
 */
package emjc.rammer;

import emjc.BildeApp;
import emjc.BildeView;
import emjc.FilFunksjoner;
import emjc.importer.FilVelger;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import org.ini4j.Wini;

/**
 * Installerer en ny rammetemplate som [rammetemplate-N] i emp.ini.
 */
public class installerRamme extends javax.swing.JFrame {

    /**
     * The start folder for the file chooser, taken from args[0].
     */
    private String inipath = "";
    /**
     * The folder that holds emp.ini and emp.log, taken from args[1].
     */
    private String emppath = "";
    /**
     * This stays null until a file is chosen, and installing is refused while it is null.
     */
    private File rammefil = null;

    /** Creates new form installerRamme */
    public installerRamme() {
        // args needs at least two entries, or construction fails with
        // ArrayIndexOutOfBoundsException before the form is built.
        String[] args = BildeView.rammeParametersVO.getArgs();
        inipath = args[0];
        emppath = args[1];
        initComponents();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        btnVelgFil = new javax.swing.JButton("Velg rammefil...");
        txtTemplate = new javax.swing.JTextField();
        txtNavn = new javax.swing.JTextField();
        // The size runs from 0 to 200 pixels in steps of 1 and starts at 0. Its toString is what
        // gets stored, so a value of 15 is written as "15".
        spinRammestr = new javax.swing.JSpinner(new javax.swing.SpinnerNumberModel(0, 0, 200, 1));
        // The selected label text is written to the ini as it is, so these strings are the stored
        // values for rammepos and rammebakgrunn.
        comboRammepos = new javax.swing.JComboBox<String>(new String[]{"Bunn", "Topp"});
        comboRammebakgrunn = new javax.swing.JComboBox<String>(new String[]{"Svart", "Hvit"});
        btnInstaller = new javax.swing.JButton("Installer");
        btnAvbryt = new javax.swing.JButton("Avbryt");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Installer rammetemplate");
        setName("installerRamme"); // NOI18N
        // The path field is only set from the chooser, which keeps the shown path in step with
        // rammefil.
        txtTemplate.setEditable(false);
        // Closing from the title bar also brings back the main frame, because DISPOSE_ON_CLOSE
        // only disposes this window.
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                BildeApp.getApplication().getMainFrame().setVisible(true);
            }
        });

        btnVelgFil.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVelgFilActionPerformed(evt);
            }
        });
        btnInstaller.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnInstallerActionPerformed(evt);
            }
        });
        btnAvbryt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                TilbakeTilEMP();
            }
        });

        // The labels and fields are paired by index, so both arrays must keep the same length and
        // order. The empty first label sits beside the choose button.
        String[] tekster = {"", "Rammefil:", "Navn:", "Rammestørrelse (px):", "Rammeposisjon:", "Rammebakgrunn:"};
        JComponent[] felter = {btnVelgFil, txtTemplate, txtNavn, spinRammestr, comboRammepos, comboRammebakgrunn};

        emjc.Innstillinger.leggUtSkjema(getContentPane(), tekster, felter, btnInstaller, btnAvbryt);

        pack();
        setLocationRelativeTo(null);
    }

    private void btnVelgFilActionPerformed(java.awt.event.ActionEvent evt) {
        File fil = new FilVelger().createAndShowGUIsingle(inipath);
        if (fil != null) {
            rammefil = fil;
            txtTemplate.setText(fil.getAbsolutePath());
            // A name the user has already typed is kept. "gull.ramme.png" becomes "gull.ramme"
            // because lastIndexOf finds the last dot. ".skjult" has punkt 0 and keeps its whole
            // name.
            if (txtNavn.getText().trim().length() == 0) {
                String navn = fil.getName();
                int punkt = navn.lastIndexOf('.');
                txtNavn.setText(punkt > 0 ? navn.substring(0, punkt) : navn);
            }
        }
    }

    private void btnInstallerActionPerformed(java.awt.event.ActionEvent evt) {
        if (rammefil == null) {
            JOptionPane.showMessageDialog(this, "Velg rammefil først.");
            return;
        }
        String navn = txtNavn.getText().trim();
        // This fallback keeps the extension, unlike the default that the chooser fills in.
        if (navn.length() == 0) {
            navn = rammefil.getName();
        }
        try {
            installer(navn, rammefil.getAbsolutePath(), comboRammepos.getSelectedItem().toString(),
                    comboRammebakgrunn.getSelectedItem().toString(), spinRammestr.getValue().toString());
        } catch (IOException ex) {
            // On failure the window stays open so the user can retry, because installer only
            // closes it after store has succeeded.
            Logger.getLogger(installerRamme.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "Kunne ikke installere rammetemplate.\n" + ex.getMessage());
        }
    }

    /**
     * Legger til [rammetemplate-N] med N = antTemplates + 1 i emp.ini, setter antTemplates = N
     * (og defaultTemplate = N når den var 0), logger, lukker vinduet og viser hovedvinduet igjen.
     */
    public int installer(String navn, String template, String rammepos, String rammebakgrunn, String rammestr) throws IOException {
        // Wini reads the file when it is constructed, so a missing or unreadable emp.ini surfaces
        // as the IOException that the button handler reports.
        Wini ini = new Wini(new File(emppath + File.separator + "emp.ini"));
        // With antTemplates=3 this gives nr 4 and the section [rammetemplate-4]. put replaces
        // values, so if that section already exists its five keys are overwritten.
        int nr = ini.get("EMPublisering", "antTemplates", int.class) + 1;
        String seksjon = "rammetemplate-" + nr;
        ini.put(seksjon, "navn", navn);
        ini.put(seksjon, "template", template);
        ini.put(seksjon, "rammepos", rammepos);
        ini.put(seksjon, "rammebakgrunn", rammebakgrunn);
        ini.put(seksjon, "rammestr", rammestr);
        ini.put("EMPublisering", "antTemplates", nr);
        // A defaultTemplate of 0 is replaced. When antTemplates and defaultTemplate are both 0,
        // the first install sets both to 1.
        if (ini.get("EMPublisering", "defaultTemplate", int.class) == 0) {
            ini.put("EMPublisering", "defaultTemplate", nr);
        }
        // Nothing reaches the disk until store, and the log line is written only after a
        // successful store.
        ini.store();
        FilFunksjoner.writeToLog(emppath + File.separator + "emp.log",
                "Installert " + seksjon + ": " + navn + " (" + template + ")");
        // The window is disposed here, so callers that get nr back no longer have an open form.
        TilbakeTilEMP();
        return nr;
    }

    /**
     * Lukker vinduet og viser hovedvinduet igjen.
     */
    public void TilbakeTilEMP() {
        dispose();
        BildeApp.getApplication().getMainFrame().setVisible(true);
    }

    // Variables declaration
    private javax.swing.JButton btnAvbryt;
    private javax.swing.JButton btnInstaller;
    private javax.swing.JButton btnVelgFil;
    private javax.swing.JComboBox<String> comboRammebakgrunn;
    private javax.swing.JComboBox<String> comboRammepos;
    private javax.swing.JSpinner spinRammestr;
    private javax.swing.JTextField txtNavn;
    private javax.swing.JTextField txtTemplate;
    // End of variables declaration
}
