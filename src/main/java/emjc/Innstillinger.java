/*
 * A settings window for the keys of section [EMPublisering] in emp.ini, in the directory given as
 * the first program argument. The constructor builds the form and then calls lesInnstillinger,
 * which reads the file into a fresh InnstillingerVO and shows its values. Lagre copies the form
 * back into that same VO with hentFelter and writes it with lagreInnstillinger. That method
 * reopens the file, so other sections survive. Check boxes are stored as "1" or "0". The static
 * leggUtSkjema form layout is also used by InnstillingerRammer.
 */
package emjc;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.ini4j.Wini;

/**
 * Innstillinger i emp.ini seksjon [EMPublisering].
 */
public class Innstillinger extends javax.swing.JFrame {

    /**
     * The section holding every key this window reads and writes.
     */
    private static final String SEKSJON = "EMPublisering";
    private String empinifile = "";
    /**
     * Holds the values last read. hentFelter overwrites it in place before saving.
     */
    private InnstillingerVO innstillingerVO = new InnstillingerVO();

    /** Creates new form Innstillinger */
    public Innstillinger() {
        // Needs at least one argument; with an empty array args[0] throws
        // ArrayIndexOutOfBoundsException.
        String[] args = BildeView.rammeParametersVO.getArgs();
        // For example, argument C:\emp gives C:\emp\emp.ini on Windows.
        empinifile = args[0] + File.separator + "emp.ini";
        initComponents();
        // A read failure is logged and shown, but the window is still built, with empty fields. A
        // later Lagre then writes those values.
        try {
            lesInnstillinger();
        } catch (IOException ex) {
            Logger.getLogger(Innstillinger.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null, "Kunne ikke lese " + empinifile + "\n" + ex.getMessage());
        }
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        txtWsAddress = new JTextField();
        txtBildepath = new JTextField();
        txtImportpath = new JTextField();
        txtEditor = new JTextField();
        txtPhotoEditor = new JTextField();
        txtPixres = new JTextField();
        chkBrukeRammer = new JCheckBox();
        chkViseRammer = new JCheckBox();
        chkViseThumbnails = new JCheckBox();
        txtAntTemplates = new JTextField();
        txtDefaultTemplate = new JTextField();
        chkModellFilnavn = new JCheckBox();
        btnLagre = new javax.swing.JButton("Lagre");
        btnAvbryt = new javax.swing.JButton("Avbryt");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Innstillinger");
        setName("Innstillinger"); // NOI18N
        // Shown only. The count is what InnstillingerRammer uses to find the [rammetemplate-N]
        // sections, so editing it here would not add or remove any.
        txtAntTemplates.setEditable(false);
        txtAntTemplates.setToolTipText("Endres ved å installere rammetemplates");

        btnLagre.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLagreActionPerformed(evt);
            }
        });
        btnAvbryt.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        // Paired by index with felter: tekster[i] labels felter[i]. Both arrays must keep the same
        // order, and tekster must be at least as long as felter.
        String[] tekster = {"Webservice adresse:", "Bildekatalog:", "Importkatalog:", "Editor:",
            "Bildeeditor:", "Bildebredde (pixres):", "Bruke rammer:", "Vise rammer:",
            "Vise thumbnails:", "Antall templates:", "Standard template:", "Modell i filnavn:"};
        JComponent[] felter = {txtWsAddress, txtBildepath, txtImportpath, txtEditor,
            txtPhotoEditor, txtPixres, chkBrukeRammer, chkViseRammer,
            chkViseThumbnails, txtAntTemplates, txtDefaultTemplate, chkModellFilnavn};

        // Lagre comes first, so it is the left button.
        leggUtSkjema(getContentPane(), tekster, felter, btnLagre, btnAvbryt);
        pack();
    }

    /**
     * Legger ut et skjema: en ledetekst og et felt pr. rad, knappene nederst.
     */
    public static void leggUtSkjema(java.awt.Container pane, String[] tekster, JComponent[] felter, javax.swing.JButton... knapper) {
        // Builds two columns horizontally, labels on the left and fields on the right. Vertically
        // it builds one baseline-aligned row per label-and-field pair, and then a button row under
        // the last field.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(pane);
        pane.setLayout(layout);
        layout.setAutocreateGaps(true);
        layout.setAutocreateContainerGaps(true);
        org.jdesktop.layout.GroupLayout.ParallelGroup kolLabel = layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING);
        org.jdesktop.layout.GroupLayout.ParallelGroup kolFelt = layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING);
        org.jdesktop.layout.GroupLayout.SequentialGroup rader = layout.createSequentialGroup();
        for (int i = 0; i < felter.length; i++) {
            JLabel lbl = new JLabel(tekster[i]);
            kolLabel.add(lbl);
            // Buttons keep their preferred width. Every other field has a preferred width of 300
            // and can stretch up to Short.MAX_VALUE, so it widens with the window.
            if (felter[i] instanceof javax.swing.JButton) {
                kolFelt.add(felter[i]);
            } else {
                kolFelt.add(felter[i], org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE);
            }
            // Each field is held at its preferred height, so a taller window does not stretch the
            // rows.
            rader.add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(lbl).add(felter[i], org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE));
        }
        org.jdesktop.layout.GroupLayout.SequentialGroup knapperad = layout.createSequentialGroup();
        org.jdesktop.layout.GroupLayout.ParallelGroup knapperadV = layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE);
        for (javax.swing.JButton knapp : knapper) {
            knapperad.add(knapp);
            knapperadV.add(knapp);
        }
        // The buttons go into the field column horizontally and get a row of their own vertically,
        // so they sit under the fields and not under the labels.
        kolFelt.add(knapperad);
        rader.add(knapperadV);
        layout.setHorizontalGroup(layout.createSequentialGroup().add(kolLabel).add(kolFelt));
        layout.setVerticalGroup(rader);
        // All buttons passed in get the width of the widest one.
        layout.linkSize(knapper, org.jdesktop.layout.GroupLayout.HORIZONTAL);
    }

    /**
     * Closes the window only after the file was written. On an IOException it stays open with the
     * entries intact, so Lagre can be tried again.
     */
    private void btnLagreActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            lagreInnstillinger(hentFelter());
            dispose();
        } catch (IOException ex) {
            Logger.getLogger(Innstillinger.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "Kunne ikke lagre " + empinifile + "\n" + ex.getMessage());
        }
    }

    /**
     * Leser [EMPublisering] fra emp.ini inn i InnstillingerVO og viser verdiene.
     */
    public InnstillingerVO lesInnstillinger() throws IOException {
        // A new VO for each read, so a key missing from the file becomes null instead of keeping a
        // value from an earlier read.
        innstillingerVO = new InnstillingerVO();
        Wini ini = new Wini(new File(empinifile));
        innstillingerVO.setWsAddress(ini.get(SEKSJON, "wsaddress"));
        innstillingerVO.setBildepath(ini.get(SEKSJON, "bildepath"));
        innstillingerVO.setImportpath(ini.get(SEKSJON, "importpath"));
        innstillingerVO.setEditor(ini.get(SEKSJON, "editor"));
        innstillingerVO.setPhotoEditor(ini.get(SEKSJON, "photoeditor"));
        innstillingerVO.setPixres(ini.get(SEKSJON, "pixres"));
        innstillingerVO.setBrukeRammer(ini.get(SEKSJON, "brukeRammer"));
        innstillingerVO.setViseRammer(ini.get(SEKSJON, "viseRammer"));
        innstillingerVO.setViseThumbnails(ini.get(SEKSJON, "viseThumbnails"));
        innstillingerVO.setAntTemplates(ini.get(SEKSJON, "antTemplates"));
        innstillingerVO.setDefaultTemplate(ini.get(SEKSJON, "defaultTemplate"));
        innstillingerVO.setModellFilnavn(ini.get(SEKSJON, "modellFilnavn"));
        txtWsAddress.setText(innstillingerVO.getWsAddress());
        txtBildepath.setText(innstillingerVO.getBildepath());
        txtImportpath.setText(innstillingerVO.getImportpath());
        txtEditor.setText(innstillingerVO.getEditor());
        txtPhotoEditor.setText(innstillingerVO.getPhotoEditor());
        txtPixres.setText(innstillingerVO.getPixres());
        // Checked only if the trimmed value is "1". For example, " 1 " is checked, while "true",
        // "0" or a missing key are not. The trim helper passes null through, and "1".equals(null)
        // is false.
        chkBrukeRammer.setSelected("1".equals(trim(innstillingerVO.getBrukeRammer())));
        chkViseRammer.setSelected("1".equals(trim(innstillingerVO.getViseRammer())));
        chkViseThumbnails.setSelected("1".equals(trim(innstillingerVO.getViseThumbnails())));
        // A missing antTemplates or defaultTemplate is shown as "0". Other missing keys reach
        // setText as null, which leaves the field empty.
        txtAntTemplates.setText(innstillingerVO.getAntTemplates() == null ? "0" : innstillingerVO.getAntTemplates());
        txtDefaultTemplate.setText(innstillingerVO.getDefaultTemplate() == null ? "0" : innstillingerVO.getDefaultTemplate());
        chkModellFilnavn.setSelected("1".equals(trim(innstillingerVO.getModellFilnavn())));
        return innstillingerVO;
    }

    /**
     * Leser feltene inn i InnstillingerVO.
     */
    private InnstillingerVO hentFelter() {
        // All texts are trimmed. All twelve values of the VO from the last read are replaced.
        innstillingerVO.setWsAddress(txtWsAddress.getText().trim());
        innstillingerVO.setBildepath(txtBildepath.getText().trim());
        innstillingerVO.setImportpath(txtImportpath.getText().trim());
        innstillingerVO.setEditor(txtEditor.getText().trim());
        innstillingerVO.setPhotoEditor(txtPhotoEditor.getText().trim());
        innstillingerVO.setPixres(txtPixres.getText().trim());
        innstillingerVO.setBrukeRammer(chkBrukeRammer.isSelected() ? "1" : "0");
        innstillingerVO.setViseRammer(chkViseRammer.isSelected() ? "1" : "0");
        innstillingerVO.setViseThumbnails(chkViseThumbnails.isSelected() ? "1" : "0");
        // The field is not editable, so this writes back what was read, or "0" if the key was
        // missing.
        innstillingerVO.setAntTemplates(txtAntTemplates.getText().trim());
        innstillingerVO.setDefaultTemplate(txtDefaultTemplate.getText().trim());
        innstillingerVO.setModellFilnavn(chkModellFilnavn.isSelected() ? "1" : "0");
        return innstillingerVO;
    }

    /**
     * Skriver InnstillingerVO til [EMPublisering] i emp.ini, de andre seksjonene beholdes.
     */
    public void lagreInnstillinger(InnstillingerVO vo) throws IOException {
        // The file is read again just before writing. Sections and keys not set below, such as
        // [rammetemplate-N], are kept as they are on disk when store rewrites the file.
        Wini ini = new Wini(new File(empinifile));
        // tom turns null into "", so every key is written even for a VO that was not filled by
        // hentFelter.
        ini.put(SEKSJON, "wsaddress", tom(vo.getWsAddress()));
        ini.put(SEKSJON, "bildepath", tom(vo.getBildepath()));
        ini.put(SEKSJON, "importpath", tom(vo.getImportpath()));
        ini.put(SEKSJON, "editor", tom(vo.getEditor()));
        ini.put(SEKSJON, "photoeditor", tom(vo.getPhotoEditor()));
        ini.put(SEKSJON, "pixres", tom(vo.getPixres()));
        ini.put(SEKSJON, "brukeRammer", tom(vo.getBrukeRammer()));
        ini.put(SEKSJON, "viseRammer", tom(vo.getViseRammer()));
        ini.put(SEKSJON, "viseThumbnails", tom(vo.getViseThumbnails()));
        ini.put(SEKSJON, "antTemplates", tom(vo.getAntTemplates()));
        ini.put(SEKSJON, "defaultTemplate", tom(vo.getDefaultTemplate()));
        ini.put(SEKSJON, "modellFilnavn", tom(vo.getModellFilnavn()));
        ini.store();
    }

    /**
     * Maps null to an empty string for ini.put.
     */
    private static String tom(String s) {
        return s == null ? "" : s;
    }

    /**
     * Trims but keeps null as null, so missing keys still compare false against "1".
     */
    private static String trim(String s) {
        return s == null ? null : s.trim();
    }

    // Variables declaration
    private javax.swing.JButton btnAvbryt;
    private javax.swing.JButton btnLagre;
    private JCheckBox chkBrukeRammer;
    private JCheckBox chkModellFilnavn;
    private JCheckBox chkViseRammer;
    private JCheckBox chkViseThumbnails;
    private JTextField txtAntTemplates;
    private JTextField txtBildepath;
    private JTextField txtDefaultTemplate;
    private JTextField txtEditor;
    private JTextField txtImportpath;
    private JTextField txtPhotoEditor;
    private JTextField txtPixres;
    private JTextField txtWsAddress;
    // End of variables declaration
}
