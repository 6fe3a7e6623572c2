/*
 * A window for editing frame templates kept in sections [rammetemplate-1] to [rammetemplate-N] of
 * emp.ini. N comes from antTemplates and the default frame from defaultTemplate in
 * [EMPublisering]. lesRammer fills the Vector rammer and the combo model cm in the same order, so
 * a combo index is also a Vector index. Picking in the combo calls visRamme to show that frame.
 * Lagre copies the form into the selected VO and calls lagreRamme, which writes the section,
 * updates defaultTemplate and the in-memory valgt flags, and relabels the combo entry.
 */
package emjc;

import java.io.File;
import java.io.IOException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

import org.ini4j.Wini;

/**
 * Innstillinger for rammetemplates, seksjonene [rammetemplate-N] i emp.ini.
 */
public class InnstillingerRammer extends javax.swing.JFrame {

    private String empinifile = "";
    /**
     * Element k is the frame shown at combo index k; lesRammer and lagreRamme keep this in step
     * with cm.
     */
    private Vector<InnstillingerRammerVO> rammer = new Vector<InnstillingerRammerVO>();
    /**
     * Labels have the form "id: navn", one per element of rammer.
     */
    private DefaultComboBoxModel<String> cm = new DefaultComboBoxModel<String>();

    /** Creates new form InnstillingerRammer */
    public InnstillingerRammer() {
        String[] args = BildeView.rammeParametersVO.getArgs();
        empinifile = args[0] + File.separator + "emp.ini";
        initComponents();
        try {
            lesRammer();
        } catch (IOException ex) {
            Logger.getLogger(InnstillingerRammer.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null, "Kunne ikke lese " + empinifile + "\n" + ex.getMessage());
        }
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        // The combo shares the model cm, so lesRammer and lagreRamme change the list by changing
        // cm.
        comboTemplate = new javax.swing.JComboBox<String>(cm);
        txtNavn = new javax.swing.JTextField();
        txtTemplate = new javax.swing.JTextField();
        // Range 0 to 200 px, step 1.
        spinRammestr = new javax.swing.JSpinner(new javax.swing.SpinnerNumberModel(0, 0, 200, 1));
        // Fixed display texts. visRamme maps the stored value onto one of them, and Lagre stores
        // the chosen text.
        comboRammepos = new javax.swing.JComboBox<String>(new String[]{"Bunn", "Topp"});
        comboRammebakgrunn = new javax.swing.JComboBox<String>(new String[]{"Svart", "Hvit"});
        chkStandard = new javax.swing.JCheckBox("Standard ramme");
        btnLagre = new javax.swing.JButton("Lagre");
        btnLukk = new javax.swing.JButton("Lukk");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Innstillinger rammer");
        setName("InnstillingerRammer"); // NOI18N

        // Selection changes made through cm or setSelectedIndex, as in lesRammer and lagreRamme,
        // also reach this listener. During removeAllElements the index is -1, which visRamme
        // treats as "no frame".
        comboTemplate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                visRamme(comboTemplate.getSelectedIndex());
            }
        });
        btnLagre.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLagreActionPerformed(evt);
            }
        });
        btnLukk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        // An empty label, since the check box carries its own text.
        String[] tekster = {"Ramme:", "Navn:", "Template:", "Rammestørrelse (px):", "Rammeposisjon:", "Rammebakgrunn:", ""};
        JComponent[] felter = {comboTemplate, txtNavn, txtTemplate, spinRammestr, comboRammepos, comboRammebakgrunn, chkStandard};

        Innstillinger.leggUtSkjema(getContentPane(), tekster, felter, btnLagre, btnLukk);

        pack();
    }

    private void btnLagreActionPerformed(java.awt.event.ActionEvent evt) {
        int valgt = comboTemplate.getSelectedIndex();
        // -1 only when the combo is empty, that is, when no templates are installed.
        if (valgt < 0) {
            JOptionPane.showMessageDialog(this, "Ingen ramme templates er installert.");
            return;
        }
        InnstillingerRammerVO vo = rammer.get(valgt);
        vo.setNavn(txtNavn.getText().trim());
        vo.setTemplate(txtTemplate.getText().trim());
        // The spinner value is an Integer, so this stores plain digits such as "12".
        vo.setRammestr(spinRammestr.getValue().toString());
        vo.setRammepos(comboRammepos.getSelectedItem().toString());
        vo.setRammebakgrunn(comboRammebakgrunn.getSelectedItem().toString());
        // Only one template can be the default. lagreRamme clears this flag on the others when it
        // is 1.
        vo.setValgt(chkStandard.isSelected() ? 1 : 0);
        try {
            lagreRamme(vo);
            JOptionPane.showMessageDialog(this, "Rammen " + vo.getNavn() + " er lagret.");
        } catch (IOException ex) {
            Logger.getLogger(InnstillingerRammer.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "Kunne ikke lagre " + empinifile + "\n" + ex.getMessage());
        }
    }

    /**
     * Leser antTemplates, defaultTemplate og alle [rammetemplate-N] fra emp.ini.
     */
    public Vector<InnstillingerRammerVO> lesRammer() throws IOException {
        // Both the list and the combo are emptied before the file is opened. If reading fails,
        // both stay empty and Lagre does nothing.
        rammer = new Vector<InnstillingerRammerVO>();
        cm.removeAllElements();
        Wini ini = new Wini(new File(empinifile));
        int antTemplates = ini.get("EMPublisering", "antTemplates", int.class);
        int defaultTemplate = ini.get("EMPublisering", "defaultTemplate", int.class);
        // Sections are numbered from 1. For example, antTemplates = 3 reads rammetemplate-1, -2
        // and -3. With 0, the loop is skipped.
        for (int i = 1; i <= antTemplates; i++) {
            String seksjon = "rammetemplate-" + i;
            InnstillingerRammerVO vo = new InnstillingerRammerVO();
            vo.setId(Integer.toString(i));
            vo.setNavn(ini.get(seksjon, "navn"));
            vo.setTemplate(ini.get(seksjon, "template"));
            vo.setRammepos(ini.get(seksjon, "rammepos"));
            vo.setRammebakgrunn(ini.get(seksjon, "rammebakgrunn"));
            vo.setRammestr(ini.get(seksjon, "rammestr"));
            // Only the template whose number equals defaultTemplate is marked. With
            // defaultTemplate 0, none is.
            vo.setValgt(i == defaultTemplate ? 1 : 0);
            vo.setAntTemplates(antTemplates);
            rammer.add(vo);
        }
        for (InnstillingerRammerVO vo : rammer) {
            // A missing name gives a label like "2: ".
            cm.addElement(vo.getId() + ": " + (vo.getNavn() == null ? "" : vo.getNavn()));
        }
        // A defaultTemplate within 1 to the number of frames selects its own entry. For example, 2
        // selects index 1. Any other value selects the first entry.
        int valgt = defaultTemplate > 0 && defaultTemplate <= rammer.size() ? defaultTemplate - 1 : 0;
        // Guarded because setSelectedIndex(0) on an empty combo throws IllegalArgumentException.
        if (!rammer.isEmpty()) {
            comboTemplate.setSelectedIndex(valgt);
        }
        // -1 clears the form when there are no templates.
        visRamme(rammer.isEmpty() ? -1 : valgt);
        btnLagre.setEnabled(!rammer.isEmpty());
        return rammer;
    }

    private void visRamme(int index) {
        // Clears the name, template, size and check box. The position and background combos keep
        // their current choice.
        if (index < 0 || index >= rammer.size()) {
            txtNavn.setText("");
            txtTemplate.setText("");
            spinRammestr.setValue(0);
            chkStandard.setSelected(false);
            return;
        }
        InnstillingerRammerVO vo = rammer.get(index);
        txtNavn.setText(vo.getNavn());
        txtTemplate.setText(vo.getTemplate());
        // rammestr must hold a whole number. parseInt throws NumberFormatException on a missing or
        // non-numeric value.
        spinRammestr.setValue(Integer.parseInt(vo.getRammestr()));
        // Anything but "Topp" (any case), including a missing value, shows as Bunn. Background
        // works the same way, with Hvit or else Svart.
        comboRammepos.setSelectedItem("Topp".equalsIgnoreCase(vo.getRammepos()) ? "Topp" : "Bunn");
        comboRammebakgrunn.setSelectedItem("Hvit".equalsIgnoreCase(vo.getRammebakgrunn()) ? "Hvit" : "Svart");
        chkStandard.setSelected(vo.getValgt() == 1);
    }

    /**
     * Skriver rammen tilbake til [rammetemplate-id]. Med valgt = 1 blir den standard ramme
     * (defaultTemplate = id); var den standard og valgt = 0 settes defaultTemplate = 0.
     */
    public void lagreRamme(InnstillingerRammerVO vo) throws IOException {
        // Rereads the file, so every section and key not written below is kept by store.
        Wini ini = new Wini(new File(empinifile));
        String seksjon = "rammetemplate-" + vo.getId();
        ini.put(seksjon, "navn", tom(vo.getNavn()));
        ini.put(seksjon, "template", tom(vo.getTemplate()));
        ini.put(seksjon, "rammepos", tom(vo.getRammepos()));
        ini.put(seksjon, "rammebakgrunn", tom(vo.getRammebakgrunn()));
        ini.put(seksjon, "rammestr", tom(vo.getRammestr()));
        // The id is the number lesRammer gave the frame, "1" to "N".
        int id = Integer.parseInt(vo.getId());
        // Becoming the default also clears valgt on every other frame in memory, so at most one
        // frame is marked.
        if (vo.getValgt() == 1) {
            ini.put("EMPublisering", "defaultTemplate", id);
            for (InnstillingerRammerVO r : rammer) {
                r.setValgt(r.getId().equals(vo.getId()) ? 1 : 0);
            }
        } else if (ini.get("EMPublisering", "defaultTemplate", int.class) == id) {
            ini.put("EMPublisering", "defaultTemplate", 0);
        }
        ini.store();
        // The combo entry at the same index is replaced so it shows the new name. The index is
        // then selected again, because removing the selected entry moves the selection.
        int index = rammer.indexOf(vo);
        if (index >= 0) {
            cm.removeElementAt(index);
            cm.insertElementAt(vo.getId() + ": " + vo.getNavn(), index);
            comboTemplate.setSelectedIndex(index);
        }
    }

    /**
     * Maps null to an empty string for ini.put.
     */
    private static String tom(String s) {
        return s == null ? "" : s;
    }

    // Variables declaration
    private javax.swing.JButton btnLagre;
    private javax.swing.JButton btnLukk;
    private javax.swing.JCheckBox chkStandard;
    private javax.swing.JComboBox<String> comboRammebakgrunn;
    private javax.swing.JComboBox<String> comboRammepos;
    private javax.swing.JComboBox<String> comboTemplate;
    private javax.swing.JSpinner spinRammestr;
    private javax.swing.JTextField txtNavn;
    private javax.swing.JTextField txtTemplate;
    // End of variables declaration
}
