/*
 * Main Swing window for preparing and publishing the photos of one record. The photos are kept
 * under bildepath in a folder named "regnr-id", built from txtRegNr and txtSalgsoppgaveID, which
 * most methods read as shared state. The constructor parses arguments and opens the log, then init
 * loads three INI files: the tmp INI (active record and type), temhoved.ini (server host) and
 * emp.ini (folders, flags, service address). Imports resize photos into a main JPEG and two
 * thumbnails, and a per-record INI stores each file's position. Listing, rotating, framing,
 * deleting and uploading all work on that folder and INI, and server calls go through a JAX-WS
 * port at wsAddress after LogOn.
 */
package emjc;

import com.ralrivel.ems.ws.BildeWSVO;
import com.ralrivel.ems.ws.EmsPKK;
import com.ralrivel.ems.ws.EmsPKKService;
import com.ralrivel.ems.ws.SalgsoppgaveBildeResultWS;
import com.sun.media.jai.codec.SeekableStream;
import com.sun.media.jai.widget.DisplayJAI;

import emjc.data.BilListeVO;
import emjc.data.BildeListeAction;
import emjc.data.BildeListeVO;
import emjc.data.TakstlisteVO;
import emjc.dnd.ListTransferHandler;
import emjc.importer.FilVelger;
import emjc.rammer.installerRamme;
import emjc.rammer.rammer;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.image.BufferedImage;
import java.awt.image.renderable.ParameterBlock;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.media.jai.InterpolationNearest;
import javax.media.jai.JAI;
import javax.media.jai.PlanarImage;
import javax.media.jai.RenderedOp;
import javax.swing.DefaultListModel;
import javax.swing.DropMode;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.ListCellRenderer;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.xml.ws.BindingProvider;

import org.ini4j.Ini;
import org.ini4j.Profile;
import org.ini4j.Wini;
import org.jdesktop.application.Action;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.SingleFrameApplication;
import org.jdesktop.application.Task;
import org.jdesktop.application.TaskMonitor;

/**
 * Bildehåndtering applikasjon
 *
 */
public class BildeView extends FrameView implements WindowFocusListener {

    /**
     * Installed on lstFil by init together with DropMode.INSERT, so rows can be dragged to a new
     * place; lagreRekkefolge then persists the new order.
     */
    ListTransferHandler listTransferHandler;
    public BufferedImage awtImage;
    public ImageIcon icon;
    public final long ONE_HOUR = 3600;
    /**
     * path is the "regnr-id" of the record last activated by aktiviserBil and is the folder used
     * by rotation and deleteCarIni. username and password come from -user/-pass or from the logon
     * dialog; LogOn prompts only while either is empty. importpath is read from emp.ini and is
     * where the chooser opens and where .imp list files are looked for.
     */
    private String path = "", importpath = "",username = "", password = "";
    /**
     * Set by LogOn; uploads and server-side deletes run only while it is true.
     */
    private boolean loggetinn = false;
    /**
     * ipAdress is chosen from temhoved.ini by loadTemhovedIni. wsAddress is derived in loadEmpIni
     * from emp.ini's wsaddress, and possibly from ipAdress, and is set as the endpoint of every
     * web service call.
     */
    private String ipAdress = "", wsAddress = "";
    /**
     * Set to jPanel1 by ViseBilde, which replaces the panel's content with each newly decoded
     * image.
     */
    private Container contentPane = null;
    /**
     * bildepath is the root holding one folder per record. inipath (-ini) holds temhoved.ini, the
     * emp subfolder with tom.jpg and the user folders, and the sort tool. emppath (-emp) holds
     * emp.ini and emp.log. tmpfil (-tmpfil) is the INI naming the active record.
     */
    private String bildepath = "", inipath = "", emppath = "", tmpfil = "";
    /**
     * aktivID is the id of the record to activate: it is read from the tmp INI and overwritten
     * with the shown id whenever the window loses focus. bildetype decides which fields are shown
     * and which type is sent to the server. It is matched with contains, so "takst" wins over
     * "forkalkyle", which wins over "salgsoppgave".
     */
    private String aktivID = "", bildetype = "";
    /**
     * Becomes true when emp.ini reports antTemplates above 0. loadEmpIni only ever sets it to
     * true, so a later reload with 0 leaves an earlier true in place.
     */
    private boolean templatesInstalled = false;
    /**
     * Records searched by id in aktiviserBil and setAktivSalgsoppgave and listed by FyllBilListe.
     * When no record matches, those methods leave the text fields as they are.
     */
    private Vector<BilListeVO> bilListe = new Vector<BilListeVO>();
    private Vector<TakstlisteVO> takstListe = new Vector<TakstlisteVO>();
    /**
     * Filled by loadTmpIni from the salgsProspekt section; its refNr and lopNrFinn are sent along
     * with each server-side delete.
     */
    private BilListeVO bilVO = new BilListeVO();
    public File[] importfiler = null;
    /**
     * Public static copies of the make, plate, model and id fields. They are written from the text
     * fields at the start of every import, so they hold the values of the record being imported.
     */
    public static String merke = "", modell = "", kjennemerke = "", salgsoppgaveid = "";
    /**
     * Bounds applied to pixres in loadEmpIni: a configured 2000 becomes 1600, 400 becomes 575, and
     * 1200 stays 1200. DEFAULT_PIXRES is also the fallback when the value cannot be parsed.
     */
    public static int MAX_PIXRES = 1600, DEFAULT_PIXRES = 575;
    private String aktivBil = "";
    /**
     * Last known selection of lstFil. It is updated on every selection change and applied again if
     * the list reports no selected values.
     */
    private int[] valgteBilder = new int[0];
    /**
     * The image most recently decoded by ViseBilde from a file stream.
     */
    private RenderedOp image = null;
    private DisplayJAI displayJAI = null;
    /**
     * Static hand-over of arguments to the settings, template installer and frame windows: each
     * caller sets its array with setArgs just before constructing the window.
     */
    public static ParametersVO rammeParametersVO = new ParametersVO();
    public static ParametersVO bildeParametersVO = new ParametersVO();
    /**
     * Holds "regnr-id" strings built by FyllBilListe and reordered by sort; lstFil shows
     * fileListModel instead.
     */
    private DefaultListModel listModel = new DefaultListModel();
    /**
     * Backs lstFil with one file name per row, added in position order by FyllFilListe2. Its row
     * order is what saveCarIni writes back as positions.
     */
    private DefaultListModel fileListModel = new DefaultListModel();
    /**
     * Flags from emp.ini where 1 means on. brukeRammer applies frames after an import, viseRammer
     * shows the frame window during that step, and viseThumbnails switches lstFil to the thumbnail
     * renderer. Any value that cannot be parsed falls back to 0.
     */
    private int brukeRammer = 0;
    private int viseRammer = 0;
    private int viseThumbnails = 0;
    /**
     * Number of records in bilListe that have a non-empty id, recomputed by FyllBilListe.
     */
    private int antBiler = 0;
    /**
     * Target size passed to BildeFunksjoner.resizeImageAsJPG for the main JPEG of each import. It
     * is 900 until emp.ini is read and is then clamped to 575..1600.
     */
    private int pixres = 900;
    /**
     * editor is the command used to open the log, emp.ini and the tmp INI; photoeditor is the
     * command run on the selected image.
     */
    private String editor = "", photoeditor = "";
    /**
     * When usesdkpath is true the sort tool is launched with the java binary under javafxsdk/bin;
     * otherwise plain java is taken from the system path.
     */
    private boolean usesdkpath = false;
    private String javafxsdk = "";
    /**
     * Shared arrays that FyllFilListe2 fills at indices 1 to n, with one file name and one small
     * thumbnail icon per row. Index 0 is left as it is, and n must stay under 200 or the
     * assignment throws ArrayIndexOutOfBoundsException.
     */
    public static ImageIcon[] images = new ImageIcon[200];
    public static String[] carStrings = new String[200];
    /**
     * Full path of emp.log inside emppath, set in the constructor once the arguments are parsed.
     */
    private String logname = "";
    /**
     * brukeModellIFilnavn is reset to false on each emp.ini load. developer comes from emp.ini's
     * developer key; when it is 1, loadEmpIni takes wsaddress verbatim instead of forcing https.
     */
    private boolean brukeModellIFilnavn = false, developer = false;

    /**
     * Builds the window in a fixed order. Components come first, because the INI loaders write
     * into labels and text fields. Arguments come next, because the log path depends on emppath.
     * Then come the log header and init, and last the status-bar timers and the TaskMonitor
     * listener that reflect background task state.
     */
    public BildeView(SingleFrameApplication app) {
        super(app);

        String OSversion = System.getProperty("os.version");
        String JAVAversion = System.getProperty("java.version");

        initComponents();

        // Must run before logname is built; with no -emp argument emppath is empty and the log
        // lands at emp.log directly under the file system root.
        getParameters();
        logname = emppath + File.separator + "emp.log";
        FilFunksjoner.checkLog(logname);

        System.out.println("The version of OS is  : " + OSversion);
        System.out.println("The version of JAVA is: " + JAVAversion);
        System.out.println("Logname               : " + logname);

        FilFunksjoner.writeToLog(logname, "------------------------------------------------------------");
        FilFunksjoner.writeToLog(logname, "EMP Version : " + BildeAboutBox.getVersion());
        FilFunksjoner.writeToLog(logname, "Java Version: " + JAVAversion);
        FilFunksjoner.writeToLog(logname, "OS Version  : " + OSversion);

        // Loads the three INI files and sets up drag-and-drop; it writes to the log, so it comes
        // after logname is set.
        init();

        // status bar initialization - message timeout, idle icon and busy animation, etc
        ResourceMap resourceMap = getResourceMap();
        // Status messages are cleared this many milliseconds after the last update; the timer does
        // not repeat, and each new message restarts it.
        int messageTimeout = resourceMap.getInteger("StatusBar.messageTimeout");
        messageTimer = new Timer(messageTimeout, new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                statusMessageLabel.setText("");
            }
        });
        messageTimer.setRepeats(false);
        int busyAnimationRate = resourceMap.getInteger("StatusBar.busyAnimationRate");
        // Loads one animation frame per slot of busyIcons, which has 15 slots, from the resource
        // keys StatusBar.busyIcons[0] to [14].
        for (int i = 0; i < busyIcons.length; i++) {
            busyIcons[i] = resourceMap.getIcon("StatusBar.busyIcons[" + i + "]");
        }
        busyIconTimer = new Timer(busyAnimationRate, new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Advances through the frames and wraps around, e.g. index 14 goes to 0.
                busyIconIndex = (busyIconIndex + 1) % busyIcons.length;
                statusAnimationLabel.setIcon(busyIcons[busyIconIndex]);
            }
        });
        idleIcon = resourceMap.getIcon("StatusBar.idleIcon");
        statusAnimationLabel.setIcon(idleIcon);
        progressBar.setVisible(false);

        // connecting action tasks to status bar via TaskMonitor
        TaskMonitor taskMonitor = new TaskMonitor(getApplication().getContext());
        // Mirrors the state of any framework Task started from this view. started shows the
        // spinner and an indeterminate bar, and done returns to the idle icon and hides the bar.
        // message updates the status text, and progress switches the bar to a determinate value.
        taskMonitor.addPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                String propertyName = evt.getPropertyName();
                if ("started".equals(propertyName)) {
                    // A second task starting while one is running keeps the animation going
                    // instead of resetting it to the first frame.
                    if (!busyIconTimer.isRunning()) {
                        statusAnimationLabel.setIcon(busyIcons[0]);
                        busyIconIndex = 0;
                        busyIconTimer.start();
                    }
                    progressBar.setVisible(true);
                    progressBar.setIndeterminate(true);
                } else if ("done".equals(propertyName)) {
                    busyIconTimer.stop();
                    statusAnimationLabel.setIcon(idleIcon);
                    progressBar.setVisible(false);
                    progressBar.setValue(0);
                } else if ("message".equals(propertyName)) {
                    String text = (String) (evt.getNewValue());
                    statusMessageLabel.setText((text == null) ? "" : text);
                    // Restarting the timer keeps the message visible for the full timeout, counted
                    // from this update.
                    messageTimer.restart();
                } else if ("progress".equals(propertyName)) {
                    // Framework progress arrives as an Integer, is unboxed and is shown as a
                    // determinate value.
                    int value = (Integer) (evt.getNewValue());
                    progressBar.setVisible(true);
                    progressBar.setIndeterminate(false);
                    progressBar.setValue(value);
                }
            }
        });
    }

    /**
     * Creates the about box on first use, centred on the main frame, and reuses the same instance
     * afterwards.
     */
    @Action
    public void showAboutBox() {
        if (aboutBox == null) {
            JFrame mainFrame = BildeApp.getApplication().getMainFrame();
            aboutBox = new BildeAboutBox(mainFrame);
            aboutBox.setLocationRelativeTo(mainFrame);
        }
        BildeApp.getApplication().show(aboutBox);
    }

    /**
     * Creates the logon dialog lazily. LogOn clears logonDialog after use, so a later call here
     * builds a new dialog.
     */
    @Action
    public void showLogon() {
        if (logonDialog == null) {
            JFrame mainFrame = BildeApp.getApplication().getMainFrame();
            logonDialog = new BildeLogOn(BildeApp.getApplication());
            logonDialog.setLocationRelativeTo(mainFrame);
        }
        BildeApp.getApplication().show(logonDialog);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        mainPanel = new javax.swing.JPanel();
        jToolBar1 = new javax.swing.JToolBar();
        btntbRotateLeft = new javax.swing.JButton();
        btntbRotateRight = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JToolBar.Separator();
        btntbLastOpp = new javax.swing.JButton();
        btntbImporter = new javax.swing.JButton();
        btntbRamme = new javax.swing.JButton();
        jSeparator2 = new javax.swing.JToolBar.Separator();
        btntbSlette = new javax.swing.JButton();
        jSeparator4 = new javax.swing.JToolBar.Separator();
        btntbSorter = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        txtSalgsoppgaveID = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        txtRegNr = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        txtMerkenavn = new javax.swing.JTextField();
        txtModell = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        txtBildetekst = new javax.swing.JTextField();
        splitImage = new javax.swing.JSplitPane();
        jScrollPane2 = new javax.swing.JScrollPane();
        jPanel1 = new javax.swing.JPanel();
        scrollFilliste = new javax.swing.JScrollPane();
        lstFil = new javax.swing.JList();
        jButton1 = new javax.swing.JButton();
        progressBar = new javax.swing.JProgressBar();
        menuBar = new javax.swing.JMenuBar();
        javax.swing.JMenu fileMenu = new javax.swing.JMenu();
        rammeMenuItem = new javax.swing.JMenuItem();
        javax.swing.JMenuItem exitMenuItem = new javax.swing.JMenuItem();
        jMenu1 = new javax.swing.JMenu();
        mnuViseEmpIni = new javax.swing.JMenuItem();
        mnuViseLoggfila = new javax.swing.JMenuItem();
        mnuViseTmpFil = new javax.swing.JMenuItem();
        jSeparator3 = new javax.swing.JSeparator();
        mnuInstRammeTemplate = new javax.swing.JMenuItem();
        jMenuItem1 = new javax.swing.JMenuItem();
        jMenuItem2 = new javax.swing.JMenuItem();
        mnuInstillinger = new javax.swing.JMenuItem();
        mnuInnstillingerRammer = new javax.swing.JMenuItem();
        jMenuItem4 = new javax.swing.JMenuItem();
        javax.swing.JMenu helpMenu = new javax.swing.JMenu();
        javax.swing.JMenuItem aboutMenuItem = new javax.swing.JMenuItem();
        statusPanel = new javax.swing.JPanel();
        javax.swing.JSeparator statusPanelSeparator = new javax.swing.JSeparator();
        statusMessageLabel = new javax.swing.JLabel();
        statusAnimationLabel = new javax.swing.JLabel();

        mainPanel.setMinimumSize(new java.awt.Dimension(600, 0));
        mainPanel.setName("mainPanel"); // NOI18N
        mainPanel.setPreferredSize(new java.awt.Dimension(600, 420));
        mainPanel.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                mainPanelFocusGained(evt);
            }
        });
        mainPanel.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                mainPanelKeyPressed(evt);
            }
        });

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setMaximumSize(new java.awt.Dimension(74, 54));
        jToolBar1.setMinimumSize(new java.awt.Dimension(74, 54));
        jToolBar1.setName("jToolBar1"); // NOI18N

        // Toolbar buttons and several menu items get their behaviour from @Action methods looked
        // up by name in this ActionMap. Names such as RotateLeft, LastOpp, importerBilder,
        // viseRammeDialog, sletteBilder, lagreRekkefolge, deleteCarIni and runExternalEditor must
        // keep matching those method names.
        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance().getContext().getActionMap(BildeView.class, this);
        btntbRotateLeft.setAction(actionMap.get("RotateLeft")); // NOI18N
        // Texts, icons and colours come from BildeView's resource bundle under keys named after
        // each component, e.g. btntbRotateLeft.icon.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance().getContext().getResourceMap(BildeView.class);
        btntbRotateLeft.setIcon(resourceMap.getIcon("btntbRotateLeft.icon")); // NOI18N
        btntbRotateLeft.setText(resourceMap.getString("btntbRotateLeft.text")); // NOI18N
        btntbRotateLeft.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        btntbRotateLeft.setFocusable(false);
        btntbRotateLeft.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btntbRotateLeft.setMaximumSize(new java.awt.Dimension(100, 50));
        btntbRotateLeft.setMinimumSize(new java.awt.Dimension(50, 50));
        btntbRotateLeft.setName("btntbRotateLeft"); // NOI18N
        btntbRotateLeft.setPreferredSize(new java.awt.Dimension(100, 50));
        btntbRotateLeft.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(btntbRotateLeft);

        btntbRotateRight.setAction(actionMap.get("RotateRight")); // NOI18N
        btntbRotateRight.setIcon(resourceMap.getIcon("btntbRotateRight.icon")); // NOI18N
        btntbRotateRight.setText(resourceMap.getString("btntbRotateRight.text")); // NOI18N
        btntbRotateRight.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        btntbRotateRight.setFocusable(false);
        btntbRotateRight.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btntbRotateRight.setMaximumSize(new java.awt.Dimension(100, 50));
        btntbRotateRight.setMinimumSize(new java.awt.Dimension(100, 50));
        btntbRotateRight.setName("btntbRotateRight"); // NOI18N
        btntbRotateRight.setPreferredSize(new java.awt.Dimension(100, 50));
        btntbRotateRight.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(btntbRotateRight);

        jSeparator1.setName("jSeparator1"); // NOI18N
        jToolBar1.add(jSeparator1);

        btntbLastOpp.setAction(actionMap.get("LastOpp")); // NOI18N
        btntbLastOpp.setIcon(resourceMap.getIcon("btntbLastOpp.icon")); // NOI18N
        btntbLastOpp.setText(resourceMap.getString("btntbLastOpp.text")); // NOI18N
        btntbLastOpp.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        btntbLastOpp.setFocusable(false);
        btntbLastOpp.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btntbLastOpp.setMaximumSize(new java.awt.Dimension(100, 50));
        btntbLastOpp.setMinimumSize(new java.awt.Dimension(100, 50));
        btntbLastOpp.setName("btntbLastOpp"); // NOI18N
        btntbLastOpp.setPreferredSize(new java.awt.Dimension(100, 50));
        btntbLastOpp.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(btntbLastOpp);

        btntbImporter.setAction(actionMap.get("importerBilder")); // NOI18N
        btntbImporter.setIcon(resourceMap.getIcon("btntbImporter.icon")); // NOI18N
        btntbImporter.setText(resourceMap.getString("btntbImporter.text")); // NOI18N
        btntbImporter.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        btntbImporter.setFocusable(false);
        btntbImporter.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btntbImporter.setMaximumSize(new java.awt.Dimension(100, 50));
        btntbImporter.setMinimumSize(new java.awt.Dimension(100, 50));
        btntbImporter.setName("btntbImporter"); // NOI18N
        btntbImporter.setPreferredSize(new java.awt.Dimension(100, 50));
        btntbImporter.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(btntbImporter);

        btntbRamme.setAction(actionMap.get("viseRammeDialog")); // NOI18N
        btntbRamme.setIcon(resourceMap.getIcon("btntbRamme.icon")); // NOI18N
        btntbRamme.setText(resourceMap.getString("btntbRamme.text")); // NOI18N
        btntbRamme.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        btntbRamme.setFocusable(false);
        btntbRamme.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btntbRamme.setMaximumSize(new java.awt.Dimension(100, 50));
        btntbRamme.setMinimumSize(new java.awt.Dimension(100, 50));
        btntbRamme.setName("btntbRamme"); // NOI18N
        btntbRamme.setPreferredSize(new java.awt.Dimension(100, 50));
        btntbRamme.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToolBar1.add(btntbRamme);

        jSeparator2.setName("jSeparator2"); // NOI18N
        jToolBar1.add(jSeparator2);

        btntbSlette.setAction(actionMap.get("sletteBilder")); // NOI18N
        btntbSlette.setIcon(resourceMap.getIcon("btntbSlette.icon")); // NOI18N
        btntbSlette.setText(resourceMap.getString("btntbSlette.text")); // NOI18N
        btntbSlette.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        btntbSlette.setFocusable(false);
        btntbSlette.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btntbSlette.setMaximumSize(new java.awt.Dimension(100, 50));
        btntbSlette.setMinimumSize(new java.awt.Dimension(100, 50));
        btntbSlette.setName("btntbSlette"); // NOI18N
        btntbSlette.setPreferredSize(new java.awt.Dimension(100, 50));
        btntbSlette.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // The delete button also gets a listener that calls an empty handler; the deletion itself
        // comes from the sletteBilder action set above.
        btntbSlette.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btntbSletteActionPerformed(evt);
            }
        });
        jToolBar1.add(btntbSlette);

        jSeparator4.setName("jSeparator4"); // NOI18N
        jToolBar1.add(jSeparator4);

        // The sort button has no action; its click handler launches the external sort tool.
        btntbSorter.setIcon(resourceMap.getIcon("btntbSorter.icon")); // NOI18N
        btntbSorter.setText(resourceMap.getString("btntbSorter.text")); // NOI18N
        btntbSorter.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        btntbSorter.setFocusable(false);
        btntbSorter.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        btntbSorter.setMaximumSize(new java.awt.Dimension(100, 50));
        btntbSorter.setMinimumSize(new java.awt.Dimension(100, 50));
        btntbSorter.setName("btntbSorter"); // NOI18N
        btntbSorter.setPreferredSize(new java.awt.Dimension(100, 50));
        btntbSorter.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        btntbSorter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btntbSorterActionPerformed(evt);
            }
        });
        jToolBar1.add(btntbSorter);

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        txtSalgsoppgaveID.setBackground(resourceMap.getColor("txtSalgsoppgaveID.background")); // NOI18N
        // The id, plate, make and model fields are read-only. Their values come from the tmp INI
        // or the active record, and the plate and id together form the folder name.
        txtSalgsoppgaveID.setEditable(false);
        txtSalgsoppgaveID.setText(resourceMap.getString("txtSalgsoppgaveID.text")); // NOI18N
        txtSalgsoppgaveID.setName("txtSalgsoppgaveID"); // NOI18N

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        txtRegNr.setBackground(resourceMap.getColor("txtRegNr.background")); // NOI18N
        txtRegNr.setEditable(false);
        txtRegNr.setText(resourceMap.getString("txtRegNr.text")); // NOI18N
        txtRegNr.setName("txtRegNr"); // NOI18N

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        txtMerkenavn.setBackground(resourceMap.getColor("txtMerkenavn.background")); // NOI18N
        txtMerkenavn.setEditable(false);
        txtMerkenavn.setText(resourceMap.getString("txtMerkenavn.text")); // NOI18N
        txtMerkenavn.setName("txtMerkenavn"); // NOI18N

        txtModell.setBackground(resourceMap.getColor("txtModell.background")); // NOI18N
        txtModell.setEditable(false);
        txtModell.setText(resourceMap.getString("txtModell.text")); // NOI18N
        txtModell.setName("txtModell"); // NOI18N

        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        // loadTmpIni hides this field for every known bildetype; saveBildetekst reads its text.
        txtBildetekst.setEditable(false);
        txtBildetekst.setName("txtBildetekst"); // NOI18N
        txtBildetekst.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtBildetekstKeyPressed(evt);
            }
        });

        // The file list takes the left pane and the image preview the right; the divider starts
        // 300 pixels in.
        splitImage.setDividerLocation(300);
        splitImage.setName("splitImage"); // NOI18N

        jScrollPane2.setName("jScrollPane2"); // NOI18N

        jPanel1.setAutoscrolls(true);
        jPanel1.setName("jPanel1"); // NOI18N

        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 749, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 333, Short.MAX_VALUE)
        );

        jScrollPane2.setViewportView(jPanel1);

        splitImage.setRightComponent(jScrollPane2);

        scrollFilliste.setName("scrollFilliste"); // NOI18N

        // lstFil shows fileListModel, one file name per row; init later adds the transfer handler
        // that makes dragging reorder rows.
        lstFil.setModel(fileListModel);
        lstFil.setDragEnabled(true);
        lstFil.setName("lstFil"); // NOI18N
        lstFil.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lstFilMouseClicked(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                lstFilMouseReleased(evt);
            }
        });
        lstFil.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                lstFilValueChanged(evt);
            }
        });
        lstFil.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                lstFilMouseDragged(evt);
            }
        });
        lstFil.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                lstFilFocusLost(evt);
            }
        });
        lstFil.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                lstFilKeyPressed(evt);
            }
        });
        scrollFilliste.setViewportView(lstFil);

        splitImage.setLeftComponent(scrollFilliste);

        // Bound to lagreRekkefolge, which saves the list order; the listener added below calls an
        // empty handler.
        jButton1.setAction(actionMap.get("lagreRekkefolge")); // NOI18N
        jButton1.setText(resourceMap.getString("jButton1.text")); // NOI18N
        jButton1.setName("jButton1"); // NOI18N
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        progressBar.setName("progressBar"); // NOI18N
        progressBar.setStringPainted(true);

        org.jdesktop.layout.GroupLayout mainPanelLayout = new org.jdesktop.layout.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jToolBar1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 1081, Short.MAX_VALUE)
            .add(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(mainPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(jLabel1)
                    .add(jLabel4))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(mainPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(mainPanelLayout.createSequentialGroup()
                        .add(txtSalgsoppgaveID, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 139, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(109, 109, 109)
                        .add(jLabel2)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(txtRegNr, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 92, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jLabel3)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(txtMerkenavn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 177, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(txtModell, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 254, Short.MAX_VALUE))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, txtBildetekst, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 970, Short.MAX_VALUE))
                .addContainerGap())
            .add(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(jButton1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 151, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 473, Short.MAX_VALUE)
                .add(progressBar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 433, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .add(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(splitImage, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 1057, Short.MAX_VALUE)
                .addContainerGap())
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(mainPanelLayout.createSequentialGroup()
                .add(jToolBar1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 50, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(mainPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(txtSalgsoppgaveID, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel2)
                    .add(txtRegNr, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel3)
                    .add(txtMerkenavn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtModell, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel1))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(mainPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(txtBildetekst, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel4))
                .add(10, 10, 10)
                .add(mainPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(progressBar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 39, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jButton1))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(splitImage, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 335, Short.MAX_VALUE)
                .addContainerGap())
        );

        menuBar.setName("menuBar"); // NOI18N

        fileMenu.setText(resourceMap.getString("fileMenu.text")); // NOI18N
        fileMenu.setName("fileMenu"); // NOI18N

        // init disables this item right after construction.
        rammeMenuItem.setAction(actionMap.get("LeggtilRamme")); // NOI18N
        rammeMenuItem.setText(resourceMap.getString("rammeMenuItem.text")); // NOI18N
        rammeMenuItem.setName("rammeMenuItem"); // NOI18N
        fileMenu.add(rammeMenuItem);

        // quit is the framework's built-in exit action.
        exitMenuItem.setAction(actionMap.get("quit")); // NOI18N
        exitMenuItem.setText(resourceMap.getString("exitMenuItem.text")); // NOI18N
        exitMenuItem.setToolTipText(resourceMap.getString("exitMenuItem.toolTipText")); // NOI18N
        exitMenuItem.setName("exitMenuItem"); // NOI18N
        fileMenu.add(exitMenuItem);

        menuBar.add(fileMenu);

        jMenu1.setText(resourceMap.getString("jMenu1.text")); // NOI18N
        jMenu1.setName("jMenu1"); // NOI18N

        mnuViseEmpIni.setText(resourceMap.getString("mnuViseEmpIni.text")); // NOI18N
        mnuViseEmpIni.setName("mnuViseEmpIni"); // NOI18N
        mnuViseEmpIni.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuViseEmpIniActionPerformed(evt);
            }
        });
        jMenu1.add(mnuViseEmpIni);

        mnuViseLoggfila.setText(resourceMap.getString("mnuViseLoggfila.text")); // NOI18N
        mnuViseLoggfila.setName("mnuViseLoggfila"); // NOI18N
        mnuViseLoggfila.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuViseLoggfilaActionPerformed(evt);
            }
        });
        jMenu1.add(mnuViseLoggfila);

        mnuViseTmpFil.setText(resourceMap.getString("mnuViseTmpFil.text")); // NOI18N
        mnuViseTmpFil.setName("mnuViseTmpFil"); // NOI18N
        mnuViseTmpFil.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuViseTmpFilActionPerformed(evt);
            }
        });
        jMenu1.add(mnuViseTmpFil);

        jSeparator3.setName("jSeparator3"); // NOI18N
        jMenu1.add(jSeparator3);

        mnuInstRammeTemplate.setText(resourceMap.getString("mnuInstRammeTemplate.text")); // NOI18N
        mnuInstRammeTemplate.setName("mnuInstRammeTemplate"); // NOI18N
        mnuInstRammeTemplate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuInstRammeTemplateActionPerformed(evt);
            }
        });
        jMenu1.add(mnuInstRammeTemplate);

        // Bound by name to deleteCarIni; the next item is bound the same way to runExternalEditor.
        jMenuItem1.setAction(actionMap.get("deleteCarIni")); // NOI18N
        jMenuItem1.setText(resourceMap.getString("jMenuItem1.text")); // NOI18N
        jMenuItem1.setName("jMenuItem1"); // NOI18N
        jMenu1.add(jMenuItem1);

        jMenuItem2.setAction(actionMap.get("runExternalEditor")); // NOI18N
        jMenuItem2.setText(resourceMap.getString("jMenuItem2.text")); // NOI18N
        jMenuItem2.setName("jMenuItem2"); // NOI18N
        jMenu1.add(jMenuItem2);

        mnuInstillinger.setText(resourceMap.getString("mnuInstillinger.text")); // NOI18N
        mnuInstillinger.setName("mnuInstillinger"); // NOI18N
        mnuInstillinger.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuInstillingerActionPerformed(evt);
            }
        });
        jMenu1.add(mnuInstillinger);

        mnuInnstillingerRammer.setText(resourceMap.getString("mnuInnstillingerRammer.text")); // NOI18N
        mnuInnstillingerRammer.setName("mnuInnstillingerRammer"); // NOI18N
        mnuInnstillingerRammer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuInnstillingerRammerActionPerformed(evt);
            }
        });
        jMenu1.add(mnuInnstillingerRammer);

        // Opens the prompts that copy emp.ini from one user to another.
        jMenuItem4.setText(resourceMap.getString("jMenuItem4.text")); // NOI18N
        jMenuItem4.setName("jMenuItem4"); // NOI18N
        jMenuItem4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem4ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem4);

        menuBar.add(jMenu1);

        helpMenu.setText(resourceMap.getString("helpMenu.text")); // NOI18N
        helpMenu.setName("helpMenu"); // NOI18N

        aboutMenuItem.setAction(actionMap.get("showAboutBox")); // NOI18N
        aboutMenuItem.setText(resourceMap.getString("aboutMenuItem.text")); // NOI18N
        aboutMenuItem.setToolTipText(resourceMap.getString("aboutMenuItem.toolTipText")); // NOI18N
        aboutMenuItem.setName("aboutMenuItem"); // NOI18N
        helpMenu.add(aboutMenuItem);

        menuBar.add(helpMenu);

        statusPanel.setName("statusPanel"); // NOI18N

        statusPanelSeparator.setName("statusPanelSeparator"); // NOI18N

        statusMessageLabel.setName("statusMessageLabel"); // NOI18N

        statusAnimationLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        statusAnimationLabel.setName("statusAnimationLabel"); // NOI18N

        org.jdesktop.layout.GroupLayout statusPanelLayout = new org.jdesktop.layout.GroupLayout(statusPanel);
        statusPanel.setLayout(statusPanelLayout);
        statusPanelLayout.setHorizontalGroup(
            statusPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(statusPanelSeparator, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 1081, Short.MAX_VALUE)
            .add(statusPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(statusMessageLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 1057, Short.MAX_VALUE)
                .add(statusAnimationLabel)
                .addContainerGap())
        );
        statusPanelLayout.setVerticalGroup(
            statusPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(statusPanelLayout.createSequentialGroup()
                .add(statusPanelSeparator, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(statusPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(statusMessageLabel)
                    .add(statusAnimationLabel))
                .add(3, 3, 3))
        );

        // Hands the panel, menu bar and status bar to FrameView, which places them in the main
        // frame.
        setComponent(mainPanel);
        setMenuBar(menuBar);
        setStatusBar(statusPanel);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Reads each argument by prefix and keeps the text after it. E.g. "-ini=C:\data" minus its
     * five-character prefix gives "C:\data". Later duplicates overwrite earlier ones, and unknown
     * arguments are ignored. Any argument starting with -hjelp prints the usage text and ends the
     * process with status 20.
     */
    private void getParameters() {
        // The raw arguments are taken from the shared BildeApp.parametersVO rather than passed in.
        String[] params = BildeApp.parametersVO.getArgs();

		for(int i = 0; i < params.length; i++) {
			if (params[i].startsWith("-hjelp")) {
				System.out.println("EuroMek Publisering");
				System.out.println("Parametermuligheter:");
				System.out.println("  -user=brukernavn");
				System.out.println("  -pass=passord");
				System.out.println("  -ini=c:\\euromek");
				System.out.println("  -tmpfil=c:\\eutemp\\emp.ini");
				System.out.println("  -emp=c:\\euromek\\emp\\bruker1");
				System.out.println("");
				System.out.println("Dersom noen av valgene inneholder mellomrom, m\u00e5 det legges i anf\u00f8rselstegn:");
				System.out.println("f.eks. -user=\"Ola Normann\"");
				System.out.println("");
				System.out.println("eks. java -jar c:\\euromek\\emp\\bilde.jar -user=bruker -pass=passord -ini=c:\\euromek -tmpfil=c:\\eutemp\\emp.ini");
				System.exit(20);
			} else if (params[i].startsWith("-user=")) {
				username = params[i].substring(6);
			} else if (params[i].startsWith("-pass=")) {
				password = params[i].substring(6);
			} else if (params[i].startsWith("-ini=")) {
				inipath = params[i].substring(5);
			} else if (params[i].startsWith("-tmpfil=")) {
				tmpfil = params[i].substring(8);
			} else if (params[i].startsWith("-emp=")) {
				emppath = params[i].substring(5);
			}
		}
	}

    /**
     * Runs after the arguments and the log are ready. loadTemhovedIni must precede loadEmpIni,
     * because wsAddress may be built from ipAdress. loadTmpIni runs first, while importpath and
     * bildepath are still empty.
     */
    private void init() {

        FilFunksjoner.writeToLog(logname, "tmpfil: " + tmpfil);
        FilFunksjoner.writeToLog(logname, "inipath: " + inipath);
        FilFunksjoner.writeToLog(logname, "emppath: " + emppath);

        loadTmpIni();
        loadTemhovedIni();
        loadEmpIni();

        // disable menu items
    	rammeMenuItem.setEnabled(false);

        // From here on, every focus gain reloads the tmp INI and reactivates the record through
        // windowGainedFocus.
        getFrame().addWindowFocusListener(this);

        // The custom transfer handler with insert-mode drops lets a row be dropped between others
        // to change the order. The new order is saved only when saveCarIni runs, e.g. through
        // lagreRekkefolge.
        listTransferHandler = new ListTransferHandler();
        lstFil.setDragEnabled(true);
        lstFil.setTransferHandler(listTransferHandler);
        lstFil.setDropMode(DropMode.INSERT);

        // The thumbnail renderer is installed only when viseThumbnails is 1; otherwise the list
        // keeps its default text rendering.
        ListCellRenderer lcr = new ListBoxRenderer();
        if (viseThumbnails == 1) {
            lstFil.setCellRenderer(lcr);
        }
    }

    /**
     * Picks the server host from section IPAdr of inipath/temhoved.ini. When bruk is "ip" in any
     * case it takes ipPKK0; otherwise it takes dnPKK0. A missing file is only logged and ipAdress
     * keeps its value; read errors are logged too.
     */
    public void loadTemhovedIni() {
        String temhovedinifile = inipath + File.separator + "temhoved.ini";
        FilFunksjoner.writeToLog(logname, "temhovedinifile: " + temhovedinifile);
        boolean exists = FilFunksjoner.CheckIfExists(temhovedinifile);
        if (exists) {
            try {
                Wini ini = new Wini(new File(temhovedinifile));
                String bruk = ini.get("IPAdr", "bruk");
                FilFunksjoner.writeToLog(logname, "adressebruk: " + bruk);
                if (bruk.equalsIgnoreCase("ip")) {
                    ipAdress = ini.get("IPAdr", "ipPKK0");
                } else {
                    ipAdress = ini.get("IPAdr", "dnPKK0");
                }
                FilFunksjoner.writeToLog(logname, "idAdress: " + ipAdress);
            } catch (IOException ex) {
                Logger.getLogger(BildeView.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            FilFunksjoner.writeToLog(logname, "finner ikke temhoved.ini: " + temhovedinifile);
        }
    }

    /**
     * Loads the user's emp.ini in stages and stops early on the first missing folder setting. The
     * stages are: editor and SDK choice, developer flag, bildepath (created if absent), web
     * service address, importpath (created if absent), then display flags, pixres and template
     * count. Each early stop opens the settings window and shows a message, and the remaining
     * fields keep their previous values. A missing emp.ini is replaced with defaults by
     * createEmpIni.
     */
    public void loadEmpIni() {
        System.out.println("loadEmpIni...");
        String empinifile = emppath + File.separator + "emp.ini";
        boolean exists = FilFunksjoner.CheckIfExists(empinifile);
        if (exists) {
            try {
                Wini ini = new Wini(new File(empinifile));
                bildepath = ini.get("EMPublisering", "bildepath");
                photoeditor = ini.get("EMPublisering", "photoeditor");
                // A usepath above 0 selects the sdkpath entry for launching the sort tool.
                // Otherwise javafxsdk is set to "javafx" and usesdkpath to false, so btntbSorter
                // uses plain java.
                int usepath = ini.get("javafx", "usepath", int.class);
                if (usepath > 0) {
                    usesdkpath = true;
                    javafxsdk = ini.get("javafx", "sdkpath");
                } else {
                    usesdkpath = false;
                    javafxsdk = "javafx";
                }
                int isDeveloper = ini.get("EMPublisering", "developer", int.class);
                if (isDeveloper == 1) {
                    developer = true;
                    FilFunksjoner.writeToLog(logname, "*** KJØRES I DEVELOPER MODUS ***");
                } else {
                    developer = false;
                }

                // A null bildepath means the key or the EMPublisering section is absent. The
                // method then returns before wsAddress and importpath are read.
                if (bildepath == null) {
                    FilFunksjoner.writeToLog(logname, "bildepath==null ... mest sannsynlig mangler seksjon EMPublisering i emp.ini fila.");
                    exists = false;
                    viseInnstillingerDialog();
                    JOptionPane.showMessageDialog(null, "Finner ikke oppsatt bildekatalog. (" + bildepath + ")");
                    return;
                }

                // An existing folder is used as it is; otherwise one creation attempt is made, and
                // its result decides whether loading continues.
                exists = FilFunksjoner.CheckIfExists(bildepath);
                FilFunksjoner.writeToLog(logname, "bildepath: " + bildepath);
                if (!exists) {
                    exists = FilFunksjoner.createDirectory(bildepath);
                    if (exists) {
                        FilFunksjoner.writeToLog(logname, "bildepath: " + bildepath + " opprettet");
                    } else {
                        FilFunksjoner.writeToLog(logname, "bildepath: " + bildepath + " ble ikke opprettet");
                    }
                }

                if (!exists) {
                    viseInnstillingerDialog();
                    JOptionPane.showMessageDialog(null, "Finner ikke oppsatt bildekatalog. (" + bildepath + ")");
                    return;
                }

                // Derives wsAddress. In developer mode wsaddress is used verbatim. Otherwise a
                // value starting with https is kept, and one starting with http has its first
                // "http" replaced by "https". A relative value such as emsPKK?WSDL is appended
                // after a slash to ipAdress when ipAdress starts with https, or else to a fixed
                // https base address.
                String temp = ini.get("EMPublisering", "wsaddress");
                FilFunksjoner.writeToLog(logname, "temp wsaddress: " + temp);
                if (developer) {
                    wsAddress = temp;
                } else {
                    if (temp.startsWith("http")) {
                        if (temp.startsWith("https")) {
                            FilFunksjoner.writeToLog(logname, "https sjekk: 02");
                            wsAddress = temp;
                        } else {
                            FilFunksjoner.writeToLog(logname, "https sjekk: 03");
                            wsAddress = temp.replaceFirst("http", "https");
                        }
                    } else {
                        FilFunksjoner.writeToLog(logname, "https sjekk: 04");
                        if (ipAdress.startsWith("https")) {
                            FilFunksjoner.writeToLog(logname, "https sjekk: 05");
                            wsAddress = ipAdress + "/" + temp;
                        } else {
                            FilFunksjoner.writeToLog(logname, "https sjekk: 06");
                            wsAddress = "https://app.example/" + temp;
                        }
                    }
                }
                FilFunksjoner.writeToLog(logname, "webservice address: " + wsAddress);
                System.out.println("ini->wsAddress: " + wsAddress);
                // The final address is shown in the status bar as well as logged.
                statusMessageLabel.setText("webservices adressen: " + wsAddress);

                // importpath gets the same null check and creation attempt as bildepath.
                importpath = ini.get("EMPublisering", "importpath");
                if (importpath == null) {
                    FilFunksjoner.writeToLog(logname, "importpath==null ... mest sannsynlig mangler seksjon EMPublisering i emp.ini fila.");
                    exists = false;
                    viseInnstillingerDialog();
                    JOptionPane.showMessageDialog(null, "Finner ikke oppsatt importkatalog. (" + importpath + ")");
                    return;
                }

                exists = FilFunksjoner.CheckIfExists(importpath);
                FilFunksjoner.writeToLog(logname, "importpath: " + importpath);
                if (!exists) {
                    exists = FilFunksjoner.createDirectory(importpath);
                    if (exists) {
                        FilFunksjoner.writeToLog(logname, "importpath: " + importpath + " opprettet");
                    } else {
                        FilFunksjoner.writeToLog(logname, "importpath: " + importpath + " ble ikke opprettet");
                    }
                }
                // The display flags, pixres and template count are read only when the import
                // folder exists or could be created.
                if (exists) {
                    editor = ini.get("EMPublisering", "editor");
                    // When a value cannot be read as an int, the IllegalArgumentException is
                    // caught, the message is logged and printed, and the flag falls back to 0.
                    try {
                        brukeRammer = ini.get("EMPublisering", "brukeRammer", int.class);
                    } catch (IllegalArgumentException e) {
                        FilFunksjoner.writeToLog(logname, "Exception i les brukeRammer: " + e.getMessage());
                        System.out.println(e.getMessage());
                        brukeRammer = 0;
                    }
                    try {
                        viseRammer = ini.get("EMPublisering", "viseRammer", int.class);
                    } catch (IllegalArgumentException e) {
                        FilFunksjoner.writeToLog(logname, "Exception i les viseRammer: " + e.getMessage());
                        System.out.println(e.getMessage());
                        viseRammer = 0;
                    }
                    try {
                        viseThumbnails = ini.get("EMPublisering", "viseThumbnails", int.class);
                    } catch (IllegalArgumentException e) {
                        FilFunksjoner.writeToLog(logname, "Exception i les viseThumbnails: " + e.getMessage());
                        System.out.println(e.getMessage());
                        viseThumbnails = 0;
                    }
                    try {
                        pixres = ini.get("EMPublisering", "pixres", int.class);
                    } catch (IllegalArgumentException e) {
                        FilFunksjoner.writeToLog(logname, "Exception i les pixres: " + e.getMessage());
                        System.out.println(e.getMessage());
                        pixres = DEFAULT_PIXRES;
                    }

                    System.out.println("PIXRES: " + pixres);
                    // Clamping happens after the fallback, so a value that could not be parsed
                    // ends at 575, and a configured 700 passes through unchanged.
                    if (pixres > MAX_PIXRES) {
                        pixres = MAX_PIXRES;
                    } else if (pixres < DEFAULT_PIXRES) {
                        pixres = DEFAULT_PIXRES;
                    }
                    System.out.println("PIXRES: " + pixres);

                    brukeModellIFilnavn = false;
                    // Templates count as installed when antTemplates is above 0.
                    int antTemplates = ini.get("EMPublisering", "antTemplates", int.class);
                    if (antTemplates > 0) {
                        templatesInstalled = true;
                    }
                } else {
                    viseInnstillingerDialog();
                    JOptionPane.showMessageDialog(null, "Finner ikke oppsatt importkatalog. (" + importpath + ")");
                }
            } catch (IOException ex) {
                Logger.getLogger(BildeView.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            FilFunksjoner.writeToLog(logname, "Finner ikke emp.ini : " + empinifile);
            createEmpIni(empinifile);
        }
    }

    /**
     * Opens the settings window for emppath, passing the folder through the static
     * rammeParametersVO before the window is constructed. It is positioned relative to displayJAI,
     * which stays null until an image has been shown; Swing then centres the window on screen.
     * Closing the window disposes it.
     */
    private void viseInnstillingerDialog() {
        String[] args = new String[1];
        args[0] = emppath;
        this.rammeParametersVO.setArgs(args);
        javax.swing.JFrame instillingerFrame = new Innstillinger();
        instillingerFrame.setResizable(false);
        instillingerFrame.setLocationRelativeTo(displayJAI);
        instillingerFrame.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
        instillingerFrame.setVisible(true);
    }

    /**
     * Writes a default emp.ini and asks the user to restart. Defaults put bildepath under
     * inipath/emp/bilder and importpath at emppath. wsaddress is a relative value that loadEmpIni
     * later turns into a full https address. All flags and the template count start at 0, the
     * editor gets a default command, and pixres is 1200.
     */
    public void createEmpIni(String empinifile) {
        try {
            FileOutputStream out = null;
            try {
                // Opening the stream creates the file, so it exists when Wini loads it; if that
                // fails the user is told and the process exits with status 1.
                out = new FileOutputStream(empinifile);
            } catch (IOException e) {
                System.out.println("IOException. " + e);
                JOptionPane.showMessageDialog(null, "fant ikke emp.ini fil.\nOpprettet en default emp.ini fil feilet,\nOpprett ini fila manuelt.");
                System.exit(1);
            }
            Wini ini = new Wini(new File(empinifile));
            ini.put("EMPublisering", "bildepath", inipath + File.separator + "emp" + File.separator + "bilder");
            ini.put("EMPublisering", "importpath", emppath);
            ini.put("EMPublisering", "wsaddress", "emsPKK?WSDL");
            ini.put("EMPublisering", "brukeRammer", "0");
            ini.put("EMPublisering", "viseRammer", "0");
            ini.put("EMPublisering", "antTemplates", "0");
            ini.put("EMPublisering", "defaultTemplate", "0");
            ini.put("EMPublisering", "viseThumbnails", "0");
            ini.put("EMPublisering", "editor", "notepad.exe");
            ini.put("EMPublisering", "pixres", "1200");
            ini.put("EMPublisering", "modellFilnavn", "0");
            // store writes back to the file Wini was loaded from; the stream opened above is
            // closed only afterwards.
            ini.store();
            out.close();

            // The running view keeps the field values it started with; the new settings are read
            // on the next start.
            JOptionPane.showMessageDialog(null, "fant ikke emp.ini fil.\nOpprettet en default emp.ini fil,\nstart programmet på nytt.");
        } catch (IOException ex) {
            Logger.getLogger(BildeView.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Reads the active record from section salgsProspekt of tmpfil into aktivID, bildetype and
     * bilVO. It imports the photos listed in a matching .imp file, then shows or hides fields by
     * type. Nothing happens when tmpfil does not exist. Any failure, such as a missing key that
     * makes toCharArray throw, is logged and leaves the rest of the method undone. Runs at start
     * and on every window focus gain.
     */
    public void loadTmpIni() {
        boolean exists = FilFunksjoner.CheckIfExists(tmpfil);
        if (exists) {
            try {
                Wini ini = new Wini(new File(tmpfil));
                aktivID = ini.get("salgsProspekt", "id");
                bildetype = ini.get("salgsProspekt", "bildetype");

                // The BilListeVO setters take char arrays, while the getters used below return
                // strings.
                bilVO.setAktiv((ini.get("salgsProspekt", "id")).toCharArray());
                bilVO.setSalgsoppgaveID((ini.get("salgsProspekt", "id")).toCharArray());
                bilVO.setRefNr((ini.get("salgsProspekt", "refNr")).toCharArray());
                bilVO.setLopNrFinn((ini.get("salgsProspekt", "lopNrFinn")).toCharArray());
                bilVO.setRegnr(ini.get("salgsProspekt", "regNr").toCharArray());
                bilVO.setMerke(ini.get("salgsProspekt", "merke").toCharArray());
                bilVO.setModell(ini.get("salgsProspekt", "modell").toCharArray());

                FilFunksjoner.writeToLog(logname, "------------------------------------------------------------");
                FilFunksjoner.writeToLog(logname, "bildetype : " + bildetype);
                FilFunksjoner.writeToLog(logname, "id        : " + bilVO.getSalgsoppgaveID());
                FilFunksjoner.writeToLog(logname, "refNr     : " + bilVO.getRefNr());
                FilFunksjoner.writeToLog(logname, "lopNrFinn : " + bilVO.getLopNrFinn());
                FilFunksjoner.writeToLog(logname, "regNr     : " + bilVO.getRegnr());
                FilFunksjoner.writeToLog(logname, "merke     : " + bilVO.getMerke());
                FilFunksjoner.writeToLog(logname, "modell    : " + bilVO.getModell());
                // The .imp file is looked up as importpath/regnr.imp, and at start this runs while
                // importpath is still empty. importerBilderFraFilliste takes its folder name from
                // txtRegNr and txtSalgsoppgaveID. This method sets those fields only further down,
                // so the import uses the values they already held.
                boolean hasImpFile = FilFunksjoner.CheckIfExists(importpath + File.separator + bilVO.getRegnr() + ".imp");
                if (hasImpFile) {
                    FilFunksjoner.writeToLog(logname, "importfil " + importpath + File.separator + bilVO.getRegnr() + ".imp finnes");
                    System.out.println("importfil " + importpath + File.separator + bilVO.getRegnr() + ".imp finnes");
                    importerBilderFraFilliste();
                } else {
                    FilFunksjoner.writeToLog(logname, "importfil " + importpath + File.separator + bilVO.getRegnr() + ".imp finnes ikke");
                }

                // Types are tested with contains in this order, so a value containing both "takst"
                // and "salgsoppgave" takes the first branch. The takst and forkalkyle branches
                // hide make, model and caption but still fill the hidden fields; salgsoppgave
                // shows make and model.
                if (bildetype.contains("takst")) {
                    jLabel1.setText("Takstnr:");
                    jLabel3.setVisible(false);
                    jLabel4.setVisible(false);

                    txtMerkenavn.setVisible(false);
                    txtModell.setVisible(false);
                    txtBildetekst.setVisible(false);

                    txtSalgsoppgaveID.setText(bilVO.getSalgsoppgaveID());
                    txtMerkenavn.setText(bilVO.getMerke());
                    txtModell.setText(bilVO.getModell());
                    txtRegNr.setText(bilVO.getRegnr());
                } else if (bildetype.contains("forkalkyle")) {
                    jLabel1.setText("(Forkalkyle) Takstnr:");
                    jLabel3.setVisible(false);
                    jLabel4.setVisible(false);

                    txtMerkenavn.setVisible(false);
                    txtModell.setVisible(false);
                    txtBildetekst.setVisible(false);

                    txtSalgsoppgaveID.setText(bilVO.getSalgsoppgaveID());
                    txtMerkenavn.setText(bilVO.getMerke());
                    txtModell.setText(bilVO.getModell());
                    txtRegNr.setText(bilVO.getRegnr());
                } else if (bildetype.contains("salgsoppgave")) {
                    jLabel1.setText("SalgsoppgaveID:");
                    jLabel3.setVisible(true);
                    jLabel4.setVisible(false);

                    txtMerkenavn.setVisible(true);
                    txtModell.setVisible(true);
                    txtBildetekst.setVisible(false);

                    txtSalgsoppgaveID.setText(bilVO.getSalgsoppgaveID());
                    txtMerkenavn.setText(bilVO.getMerke());
                    txtModell.setText(bilVO.getModell());
                    txtRegNr.setText(bilVO.getRegnr());
                } else {
                    // Any other type, including an empty one, is logged and shown, and the process
                    // exits with status 4.
                    FilFunksjoner.writeToLog(logname, "Ukjent/Manglende bildetype : " + bildetype);
                    JOptionPane.showMessageDialog(null, "Ukjent/Manglende bildetype : " + bildetype);
                    System.exit(4);
                }
            } catch (Exception ex) {
                Logger.getLogger(BildeView.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Writes only the id back to section salgsProspekt of tmpfil. The file is loaded before the
     * put, so its other keys are written back unchanged.
     */
    public void saveTmpIni() {
        try {
            Wini ini = new Wini(new File(tmpfil));
            ini.put("salgsProspekt", "id", aktivID);
            ini.store();
        } catch (IOException ex) {
            Logger.getLogger(BildeView.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Rebuilds the record INI bildepath/regnr-id/regnr-id.ini from the files in that folder,
     * skipping thumbnails as FilArray.getFilesNotThumbnails decides. In listing order, each file
     * gets a section with pos i+1 and caption bilde-(i+1). E.g. a.jpg and b.jpg give [a.jpg]
     * pos=1, bildetekst=bilde-1 and [b.jpg] pos=2, bildetekst=bilde-2.
     */
    public void createCarIni() {
        String bil = txtRegNr.getText() + "-" + txtSalgsoppgaveID.getText();
        try {
            String carinifilename = bildepath + File.separator + bil + File.separator + bil + ".ini";

            FileOutputStream out = null;
            try {
                // Opening the stream empties or creates the INI file, so Wini starts from an empty
                // file and old sections and captions are dropped.
                out = new FileOutputStream(carinifilename);
            } catch (IOException e) {
                System.out.println("IOException. " + e);
            }
            Wini ini = new Wini(new File(carinifilename));

            ArrayList filer = FilArray.getFilesNotThumbnails(bildepath + File.separator + bil);

            int antBilder = lstFil.getModel().getSize();
            System.out.println("Ant bilder: " + antBilder);

            for (int i = 0; i < filer.size(); i++) {
                lstFil.setSelectedIndex(i);
                ini.put(filer.get(i).toString(), "pos", i + 1);
                ini.put(filer.get(i).toString(), "bildetekst", "bilde-" + (i + 1));
            }
            ini.store();
            out.close();

            System.out.println("Lager ini-fil: " + carinifilename);

        } catch (IOException ex) {
            Logger.getLogger(BildeView.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Persists the on-screen order. The INI is emptied, then each row of lstFil is selected in
     * turn and written as a section named by its file, with pos equal to row+1 and a default
     * caption. E.g. after b.jpg is dragged above a.jpg, b.jpg gets pos 1 and a.jpg pos 2. Every
     * caption is reset to bilde-N, which is why saveBildetekst writes its caption after calling
     * this.
     */
    public void saveCarIni() {
        String bil = txtRegNr.getText() + "-" + txtSalgsoppgaveID.getText();
        try {
            String carinifilename = bildepath + File.separator + bil + File.separator + bil + ".ini";

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(carinifilename);
            } catch (IOException e) {
                System.out.println("IOException. " + e);
            }
            Wini ini = new Wini(new File(carinifilename));

            int antBilder = lstFil.getModel().getSize();
            // The selection is captured first because the loop moves it row by row; it is restored
            // after store.
            int[] valgte = lstFil.getSelectedIndices();
            for (int i = 0; i < antBilder; i++) {
                lstFil.setSelectedIndex(i);
                ini.put(lstFil.getSelectedValue().toString(), "pos", i + 1);
                ini.put(lstFil.getSelectedValue().toString(), "bildetekst", "bilde-" + (i + 1));
            }
            ini.store();
            lstFil.setSelectedIndices(valgte);

            System.out.println("Lagrer inifil: " + carinifilename);

            out.close();

            // Reinstalls the thumbnail renderer when thumbnails are enabled, using a new renderer
            // instance each time.
            ListCellRenderer lcr = new ListBoxRenderer();
            if (viseThumbnails == 1) {
                lstFil.setCellRenderer(lcr);
            }
        } catch (IOException ex) {
            Logger.getLogger(BildeView.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Shows the placeholder image inipath/emp/tom.jpg; it is used on focus gain and at the start
     * of a delete.
     */
    private void viseTomtBilde() {
        try {
            ViseBilde(inipath + File.separator + "emp" + File.separator + "tom.jpg");
        } catch (IOException ex) {
            Logger.getLogger(BildeView.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void mainPanelFocusGained(FocusEvent evt) {//GEN-FIRST:event_mainPanelFocusGained
    }//GEN-LAST:event_mainPanelFocusGained

    private void mainPanelKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_mainPanelKeyPressed
    }//GEN-LAST:event_mainPanelKeyPressed

    /**
     * Opens emp.log with the configured editor. Runtime.exec(String) splits the command on
     * whitespace, so a path with spaces reaches the editor as several arguments. Launch errors are
     * only printed.
     */
    private void mnuViseLoggfilaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuViseLoggfilaActionPerformed
        try {
            Runtime.getRuntime().exec(editor + " " + emppath + File.separator + "emp.log");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//GEN-LAST:event_mnuViseLoggfilaActionPerformed

    /**
     * Same as the log viewer, for emppath/emp.ini.
     */
    private void mnuViseEmpIniActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuViseEmpIniActionPerformed
        try {
            Runtime.getRuntime().exec(editor + " " + emppath + File.separator + "emp.ini");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//GEN-LAST:event_mnuViseEmpIniActionPerformed

    /**
     * Same as the log viewer, for the tmp INI given by -tmpfil.
     */
    private void mnuViseTmpFilActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuViseTmpFilActionPerformed
        try {
            Runtime.getRuntime().exec(editor + " " + tmpfil);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//GEN-LAST:event_mnuViseTmpFilActionPerformed

    private void txtBildetekstKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtBildetekstKeyPressed
    }//GEN-LAST:event_txtBildetekstKeyPressed

    /**
     * Hides the main window and opens the template installer. inipath and emppath are handed over
     * through the static rammeParametersVO, which is set just before the window is created.
     */
    private void mnuInstRammeTemplateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuInstRammeTemplateActionPerformed

        BildeApp.getApplication().getMainFrame().setVisible(false);
        String[] args = new String[2];
        args[0] = inipath;
        args[1] = emppath;
        this.rammeParametersVO.setArgs(args);
        javax.swing.JFrame instRammeFrame = new installerRamme();
        instRammeFrame.setVisible(true);


    }//GEN-LAST:event_mnuInstRammeTemplateActionPerformed

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
    }//GEN-LAST:event_jButton1ActionPerformed

    private void btntbSletteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btntbSletteActionPerformed
    }//GEN-LAST:event_btntbSletteActionPerformed

    /**
     * Identical to viseInnstillingerDialog: opens the settings window for emppath.
     */
    private void mnuInstillingerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuInstillingerActionPerformed
        String[] args = new String[1];
        args[0] = emppath;
        this.rammeParametersVO.setArgs(args);
        javax.swing.JFrame instillingerFrame = new Innstillinger();
        instillingerFrame.setResizable(false);
        instillingerFrame.setLocationRelativeTo(displayJAI);
        instillingerFrame.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
        instillingerFrame.setVisible(true);
    }//GEN-LAST:event_mnuInstillingerActionPerformed

    /**
     * Opens the frame-settings window the same way, passing emppath as the only argument.
     */
    private void mnuInnstillingerRammerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mnuInnstillingerRammerActionPerformed
        String[] args = new String[1];
        args[0] = emppath;
        this.rammeParametersVO.setArgs(args);
        javax.swing.JFrame instillingerFrame = new InnstillingerRammer();
        instillingerFrame.setResizable(false);
        instillingerFrame.setLocationRelativeTo(displayJAI);
        instillingerFrame.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
        instillingerFrame.setVisible(true);
    }//GEN-LAST:event_mnuInnstillingerRammerActionPerformed

    /**
     * Copies emp.ini from one user's folder under inipath/emp to another's, prompting for both
     * names; the source defaults to the current user. Cancelling either prompt stops with a
     * message, and so do equal names, compared exactly with case. The source folder must exist.
     * The target folder is created; a failed creation is only logged and the copy is still tried.
     * A copy error is logged.
     */
    private void jMenuItem4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItem4ActionPerformed
        String strFrom = JOptionPane.showInputDialog(
                null,
                "Brukernavn til den det skal kopieres fra: ",
                username);
        if (strFrom != null) {
            String strTo = JOptionPane.showInputDialog(
                    null,
                    "Brukernavn til den det skal kopieres til: ",
                    "");
            if (strTo != null) {
                if (strTo.contentEquals(strFrom)) {
                    JOptionPane.showMessageDialog(null, "Brukernavn fra og til kan ikke v\u00e6re det samme, kopiering avbrutt");
                } else {
                    boolean check = FilFunksjoner.CheckIfExists(inipath + File.separator + "emp" + File.separator + strFrom);
                    if (check) {
                        check = FilFunksjoner.createDirectory(inipath + File.separator + "emp" + File.separator + strTo);
                        if (!check) {
                            FilFunksjoner.writeToLog(logname, "Opprettelse av katalog feilet: " + inipath + File.separator + "emp" + File.separator + strTo);
                        }
                        try {
                            FilFunksjoner.copyfile(inipath + File.separator + "emp" + File.separator + strFrom + File.separator + "emp.ini",
                                    inipath + File.separator + "emp" + File.separator + strTo + File.separator + "emp.ini");
                        } catch (IOException ex) {
                            ex.printStackTrace(System.out);
                            FilFunksjoner.writeToLog(logname, "Kopiering av konfigurasjonsfil mellom " + strFrom + " og " + strTo + " feilet. " + ex.getMessage());
                        }
                    } else {
                        JOptionPane.showMessageDialog(null, "Finner ikke konfigurasjon for " + strFrom + " avbryter kopiering");
                    }
                }
            } else {
                JOptionPane.showMessageDialog(null, "Kopiering ble avbrutt av bruker");
            }
        } else {
            JOptionPane.showMessageDialog(null, "Kopiering ble avbrutt av bruker");
        }
    }//GEN-LAST:event_jMenuItem4ActionPerformed

    private void btntbSorterActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btntbSorterActionPerformed
		try {
                    String s = "";
                    if (usesdkpath) {
                        s = javafxsdk + File.separator + "bin" + File.separator + "java -jar "
                                + inipath + File.separator + "bildesort" + File.separator + "bildesort.jar" + " --imagepath://" +
                                bildepath + " --imagedir:///" + txtRegNr.getText() + "-" + txtSalgsoppgaveID.getText();
                    } else {
                        s = "java -jar "
                                + inipath + File.separator + "bildesort" + File.separator + "bildesort.jar" + " --imagepath://" +
                                bildepath + " --imagedir:///" + txtRegNr.getText() + "-" + txtSalgsoppgaveID.getText();
                    }
                    System.out.println("bildesort exec: " + s);

                    FilFunksjoner.writeToLog(logname, "bildesort exec: " + s);
                    File workingdir = new File(inipath + File.separator + "emp");
                    FilFunksjoner.writeToLog(logname, "bildesort working directory: " + workingdir.getPath());
                    System.out.println("Working Directory: " + workingdir.getPath());
                    Runtime.getRuntime().exec(s, null, workingdir);
		} catch (IOException e) {
                    System.out.println("starte bildesort: " + e.getMessage());
                    FilFunksjoner.writeToLog(logname, "bildesort runerror: " + e.getMessage());
                    JOptionPane.showMessageDialog(null, "starte bildesort feilet: " + e.getMessage());
		}

    }//GEN-LAST:event_btntbSorterActionPerformed

    private void lstFilKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_lstFilKeyPressed
    }//GEN-LAST:event_lstFilKeyPressed

    private void lstFilFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_lstFilFocusLost
    }//GEN-LAST:event_lstFilFocusLost

    private void lstFilMouseDragged(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lstFilMouseDragged
    }//GEN-LAST:event_lstFilMouseDragged

    /**
     * Keeps valgteBilder in step with the selection; when getSelectedValues returns null, the
     * stored indices are applied again.
     */
    private void lstFilValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_lstFilValueChanged
        if (lstFil.getSelectedValues() == null) {
            lstFil.setSelectedIndices(valgteBilder);
        } else {
            valgteBilder = lstFil.getSelectedIndices();
        }
    }//GEN-LAST:event_lstFilValueChanged

    private void lstFilMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lstFilMouseReleased
    }//GEN-LAST:event_lstFilMouseReleased

    /**
     * Shows the full image of the selected file from bildepath/regnr-id. Decoding errors are
     * logged inside ViseBilde; an IOException from closing the stream is logged here.
     */
    private void lstFilMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lstFilMouseClicked
        String bil = txtRegNr.getText() + "-" + txtSalgsoppgaveID.getText();

        try {
            if (bildepath != null && bil != null && lstFil.getSelectedValue() != null) {
                System.out.println("Vise: " + bildepath + File.separator + bil + File.separator +
                        lstFil.getSelectedValue().toString());
                ViseBilde(bildepath + File.separator + bil + File.separator +
                        lstFil.getSelectedValue().toString());
            }
        } catch (IOException ex) {
            FilFunksjoner.writeToLog(logname, ex.getMessage());
            Logger.getLogger(BildeView.class.getName()).log(Level.SEVERE, null, ex);
        }

    }//GEN-LAST:event_lstFilMouseClicked

    /**
     * Stores the caption typed in txtBildetekst for the selected file. saveCarIni runs first and
     * resets every caption, so the typed caption is written afterwards into the freshly loaded
     * INI. A row must be selected.
     */
    private void saveBildetekst() {
        String bil = txtRegNr.getText() + "-" + txtSalgsoppgaveID.getText();
        try {
            saveCarIni();
            String carinifilename = bildepath + File.separator + bil + File.separator + bil + ".ini";

            Wini ini = new Wini(new File(carinifilename));
            ini.put(lstFil.getSelectedValue().toString(), "bildetekst", txtBildetekst.getText());
            ini.store();
            System.out.println("Lagrer inifil (bildetekst): " + carinifilename);
        } catch (IOException ex) {
            Logger.getLogger(BildeView.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Looks up the caption of the selected file in the record INI, matching section names
     * case-insensitively. Returns "" when the INI is missing or has no matching section; a row
     * must be selected whenever the INI exists.
     */
    private String getBildetekst() {
        String bildetekst = "";
        String bil = txtRegNr.getText() + "-" + txtSalgsoppgaveID.getText();
        String inifilename = bildepath + File.separator + bil + File.separator + bil + ".ini";
        File file = new File(inifilename);
        boolean exists = file.exists();
        if (exists) {
            try {
                Ini ini = new Ini(new FileReader(inifilename));

                for (Iterator iterator = ini.values().iterator(); iterator.hasNext();) {
                    Profile.Section section = (Profile.Section) iterator.next();
                    if (section.getName().equalsIgnoreCase(lstFil.getSelectedValue().toString())) {
                        bildetekst = section.fetch("bildetekst");
                        break;
                    }
                }
            } catch (IOException ex) {
                Logger.getLogger(BildeView.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        return bildetekst;
    }

    /**
     * Sorts listModel in descending natural order: the entries are copied to a Vector, sorted with
     * Collections.reverseOrder and written back. E.g. "A-1", "C-3", "B-2" become "C-3", "B-2",
     * "A-1".
     */
    public void sort() {

        DefaultListModel model = this.listModel;
        int size = model.getSize();
        Vector list = new Vector();

        //  Copy elements to a temporary array so they can be sorted

        for (int x = 0; x < size; x++) {
            Object o = model.get(x);
            list.addElement(o);
        }

        //  Sort the elements of the temporary array

        Comparator comparator = Collections.reverseOrder();
        Collections.sort(list, comparator);

        //  Replace the elements in the list with the sorted elements

        for (int x = 0; x < size; x++) {
            // Compares by reference and writes only slots that changed, so unchanged positions
            // fire no model event.
            if (model.getElementAt(x) != list.elementAt(x)) {
                model.set(x, list.elementAt(x));
            }
        }

        this.listModel = model;
    }

    /**
     * Rebuilds listModel from bilListe as "regnr-id" strings, skipping records with an empty id
     * and counting only the kept ones in antBiler. E.g. three records, one without an id, give two
     * rows and antBiler 2.
     */
    public void FyllBilListe() {
        listModel.clear();

        antBiler = bilListe.size();
        for (int i = 0; i < bilListe.size(); i++) {
            BilListeVO bilVO = bilListe.get(i);
            if (!bilVO.getSalgsoppgaveID().equals("")) {
                String s = bilVO.getRegnr() + "-" + bilVO.getSalgsoppgaveID();
                listModel.addElement(s);
            } else {
                antBiler = antBiler - 1;
            }
        }
    }

    /**
     * Activates the record shown in txtRegNr and txtSalgsoppgaveID. It clears the caption when the
     * record differs from the previous path, and takes make and model from the first bilListe
     * entry with the same id. It then reloads the file list without rebuilding the record INI.
     */
    public void aktiviserBil() {
        aktivBil = txtRegNr.getText() + "-" + txtSalgsoppgaveID.getText();
        System.out.println("aktivBil: " + aktivBil);

        valgteBilder = lstFil.getSelectedIndices();
        for (int i = 0; i < lstFil.getSelectedIndices().length; i++) {
            System.out.println("valgteBilder: " + valgteBilder[i]);
        }
        if (!aktivBil.equalsIgnoreCase(path)) {
            BlankBildetekst();
        }
        path = aktivBil;
        // Splits at the first dash, e.g. "AB12345-77" gives regnr "AB12345" and id "77". The
        // joined value always contains a dash, so pos is never -1.
        int pos = aktivBil.indexOf("-");
        String regnr = aktivBil.substring(0, pos);
        String sid = aktivBil.substring(pos + 1, aktivBil.length());

        for (int i = 0; i < bilListe.size(); i++) {
            if (bilListe.get(i).getSalgsoppgaveID().equalsIgnoreCase(sid)) {
                txtMerkenavn.setText(bilListe.get(i).getMerke());
                txtModell.setText(bilListe.get(i).getModell());
                break;
            }
        }

        txtSalgsoppgaveID.setText(sid);
        txtRegNr.setText(regnr);

        // 0 keeps an existing record INI; only a missing one is generated.
        FyllFilListe2(0);
    }

    /**
     * Refills lstFil from the record INI. With regenIni 1 the INI is first rebuilt from the folder
     * contents, which resets order and captions; with 0 it is rebuilt only when missing. Positions
     * 1 to n are then requested from BildeListeAction.FindBilde in order. Each result's file name
     * goes into the list and carStrings, and its th_ thumbnail into images. E.g. [b.jpg] pos=2 and
     * [a.jpg] pos=1 list a.jpg, then b.jpg.
     */
    public void FyllFilListe2(int regenIni) {
        String bil = txtRegNr.getText() + "-" + txtSalgsoppgaveID.getText();
        try {
            String inifilename = bildepath + File.separator + bil + File.separator + bil + ".ini";

            System.out.println("FyllFilListe2");
            System.out.println("inifilename: " + inifilename);
            fileListModel.removeAllElements();
            lstFil.setVisibleRowCount(6);

            File file = new File(inifilename);
            boolean exists = file.exists();
            if (!exists || regenIni == 1) {
                this.createCarIni();
            }

            Vector bildeListe = new Vector();

            // The INI is read after the generation step above, so a file created there is already
            // in place.
            Ini ini = new Ini(new FileReader(inifilename));
            for (Iterator iterator = ini.values().iterator(); iterator.hasNext();) {
                Profile.Section section = (Profile.Section) iterator.next();
                BildeListeVO bildeListeVO = new BildeListeVO();
                // pos must be an integer: Integer.parseInt throws NumberFormatException otherwise,
                // and only IOException is caught in this method.
                bildeListeVO.setPos(Integer.parseInt(section.fetch("pos")));
                bildeListeVO.setBildetekst("Bilde-" + section.fetch("pos"));
                bildeListeVO.setPath(bildepath + File.separator + bil);
                bildeListeVO.setFilnavn(section.getName());
                bildeListe.add(bildeListeVO);
                System.out.println("Pos: " + bildeListeVO.getPos() + " Filnavn: " + bildeListeVO.getFilnavn()
                        + " Path: " + bildeListeVO.getPath());
            }

            // An INI without sections leaves the list empty.
            if (bildeListe.size() > 0) {
                BildeListeAction bildeListeAction = new BildeListeAction(bildepath);

                for (int i = 1; i <= bildeListe.size(); i++) {
                    BildeListeVO bildeListeVO = bildeListeAction.FindBilde(bildeListe, i);
                    fileListModel.addElement(bildeListeVO.getFilnavn());

                    carStrings[i] = bildeListeVO.getFilnavn();
                    images[i] = createImageIcon(bildepath + File.separator + bil + File.separator +
                            "th_" + bildeListeVO.getFilnavn(), bildeListeVO.getFilnavn());
                }
            }

        } catch (IOException ex) {
            Logger.getLogger(BildeView.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Wraps the file at path in an ImageIcon with the given description; a null path is reported
     * on stderr and yields null.
     */
    protected ImageIcon createImageIcon(String path,
            String description) {
        if (path != null) {
            return new ImageIcon(path, description);
        } else {
            System.err.println("Couldn't find file: " + path);
            return null;
        }
    }

    /**
     * Decodes the file at path through a JAI "stream" operation and replaces jPanel1's content
     * with a DisplayJAI showing it. Any failure while opening or decoding is caught, printed and
     * logged, and the input stream is closed. The declared IOException can only come from that
     * close.
     */
    @Action
    public void ViseBilde(String path) throws IOException {
        InputStream inputStream = null;
        try {
            statusMessageLabel.setText("");
            inputStream = new FileInputStream(path);
            // Passing true lets the wrapper seek backwards within the plain file stream, which
            // JAI's stream decoding may need.
            SeekableStream seekableStream = SeekableStream.wrapInputStream(inputStream, true);
            image = JAI.create("stream", seekableStream);

            contentPane = jPanel1;
            // A BorderLayout lets the single DisplayJAI fill the panel; removeAll below drops the
            // previous image first.
            contentPane.setLayout(new BorderLayout());

            displayJAI = new DisplayJAI(image);

            contentPane.removeAll();
            // The panel size is the image size plus a margin, e.g. a 900x600 image gives 930x650.
            contentPane.setSize(image.getWidth() + 30, image.getHeight() + 50);
            contentPane.add(displayJAI);

            inputStream.close();
            seekableStream.close();
        } catch (Exception e) {
            System.out.println("ViseBilde: " + e.getMessage());
            FilFunksjoner.writeToLog(logname, "ViseBilde: " + e.getMessage());
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    /**
     * Pads str with c up to length, on the left or the right. Null comes back as null, and a
     * string already at least length long is returned unchanged. E.g. ("7", 3, '0', true) gives
     * "007" and ("1234", 3, '0', true) gives "1234".
     */
    public static String paddingString(String str, int length, char c, boolean paddingLeft) {
        if (str == null) {
            return str;
        }
        int strLen = str.length();
        int add = length - strLen;
        if (add <= 0) {
            return str;
        }
        StringBuffer buffer = new StringBuffer(str);
        char[] chars = new char[add];
        Arrays.fill(chars, c);

        if (paddingLeft) {
            buffer.insert(0, chars);
        } else {
            buffer.append(chars);
        }
        return buffer.toString();
    }

    /**
     * Counts the files JPGFilter accepts in katalog. File.list returns null when katalog is not a
     * readable directory, so the folder must exist.
     */
    public int findNumImages(String katalog) {
        int numImages = 0;

        FilenameFilter filter = new JPGFilter();

        numImages = (new File(katalog)).list(filter).length;

        return numImages;
    }

    /**
     * Returns the next three-digit sequence number for a folder. It takes the first three
     * characters of every accepted JPG name and keeps the largest by string comparison, which
     * matches numeric order for zero-padded digits, then adds 1. E.g. 001_... and 012_... give
     * "013", and an empty folder gives "001". After 999 it returns "1000", because padding never
     * shortens. Each accepted name needs at least three characters, and the largest prefix must
     * parse as an int.
     */
    public String findNextNumber(String katalog) {
        String highNumber = "000";
        String number = "";
        String nextNumber = "001";
        int nextNumberInt = 0;

        FilenameFilter filter = new JPGFilter();

        String[] filer = (new File(katalog)).list(filter);

        for (int i = 0; i < filer.length; i++) {
            number = filer[i].substring(0, 3);
            System.out.println("number: " + number);
            if (number.compareTo(highNumber) > 0) {
                highNumber = number;
                System.out.println("highNumber: " + highNumber);
            }
        }
        nextNumberInt = Integer.parseInt(highNumber) + 1;
        nextNumber = BildeView.paddingString(String.valueOf(nextNumberInt), 3, '0', true);
        System.out.println("nextNumber: " + nextNumber);
        return nextNumber;
    }

    /**
     * Imports one photo into katalog. It reads the photo's bytes and names it with the next
     * sequence number, plate and make, with spaces turned into underscores, e.g.
     * 005_AB12345_Some_Make.jpg. From the original it writes three JPEGs: the main image at
     * pixres, th_ at 60 and th2_ at 180. Returns the new name, or "" if reading fails before the
     * name is built.
     */
    public String ResizeImage(File fil, String katalog, int bildeNr) {
        String nyttFilnavn = "";
        try {
            byte[] resizedImage = null;
            byte[] originalImage = FilFunksjoner.getBytesFromFile(fil);
            byte[] resizedThumbnailImage = null;
            byte[] resizedThumbnailLargeImage = null;


            // The number is taken from the folder before anything is written, so successive calls
            // in one batch see the previous file and count up.
            String nextNumber = findNextNumber(katalog);
            nyttFilnavn = nextNumber + "_" + txtRegNr.getText() + "_" + txtMerkenavn.getText() + ".jpg";
            nyttFilnavn = nyttFilnavn.replace(" ", "_");

            resizedImage = BildeFunksjoner.resizeImageAsJPG(originalImage, pixres);
            resizedThumbnailImage = BildeFunksjoner.resizeImageAsJPG(originalImage, 60);
            resizedThumbnailLargeImage = BildeFunksjoner.resizeImageAsJPG(originalImage, 180);

            FilFunksjoner.writeBytesToFile(resizedImage, katalog + File.separator + nyttFilnavn);
            FilFunksjoner.writeBytesToFile(resizedThumbnailImage, katalog + File.separator + "th_" + nyttFilnavn);
            FilFunksjoner.writeBytesToFile(resizedThumbnailLargeImage, katalog + File.separator + "th2_" + nyttFilnavn);
        } catch (IOException ex) {
            Logger.getLogger(BildeView.class.getName()).log(Level.SEVERE, null, ex);
        }

        return nyttFilnavn;
    }

    /**
     * Copies in 1 KB chunks until read reports the end of the stream (-1) or returns 0.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[1024];
        while (true) {
            int read = in.read(buf);
            if (read <= 0) {
                return;
            }
            out.write(buf, 0, read);
        }
    }

    /**
     * Reads the whole file into memory; the finally block closes the input even when copying
     * fails.
     */
    private static byte[] loadFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            copy(in, buf);
            return buf.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Ensures credentials. When either credential is empty, a modal logon dialog blocks until
     * closed, and on success its static result and credentials are copied in. When both are
     * already set, it only marks the session as logged in, without contacting the server. If a
     * dialog is already open through showLogon, the prompt is skipped and the earlier state kept;
     * logonDialog is cleared either way.
     */
    public void LogOn() {
        if (username.equals("") || password.equals("")) {
            if (logonDialog == null) {
                BildeApp mainApp = BildeApp.getApplication();
                logonDialog = new BildeLogOn(mainApp);
                logonDialog.setModal(true);
                logonDialog.setVisible(true);

                loggetinn = BildeLogOn.logon;

                System.out.println("loggetinn: " + loggetinn);
                FilFunksjoner.writeToLog(logname, "loggetinn: " + loggetinn);
            }

            logonDialog = null;

            if (loggetinn) {
                username = BildeLogOn.username;
                password = BildeLogOn.password;
                System.out.println("username: " + username);
                FilFunksjoner.writeToLog(logname, "username: " + username);
            }
        } else {
            loggetinn = true;
        }
    }

    /**
     * Returns a Task that the framework runs in the background; its progress and messages reach
     * the status bar through the TaskMonitor listener.
     */
    @Action
    public Task LastOpp() {
        return new LastOppTask(getApplication());
    }

    /**
     * Uploads every image of the current record together with its two thumbnails.
     */
    private class LastOppTask extends org.jdesktop.application.Task<Object, Void> {

        LastOppTask(org.jdesktop.application.Application app) {
            super(app);
        }

        /**
         * Saves the on-screen order first so the INI matches the list, then requires an id, logs
         * on and reads the record INI into entries sorted by BildeListeAction.SorterBildeListe.
         * For each entry it uploads the main file, th_ and th2_ with positions pos, pos+1000 and
         * pos+2000, e.g. 3, 1003 and 2003. The first ERR-0001 result ends the whole upload.
         */
        @Override
        protected Object doInBackground() {
            String bil = txtRegNr.getText() + "-" + txtSalgsoppgaveID.getText();
            String result = "";

            saveCarIni();

            // The order has already been saved at this point, so even an upload refused for a
            // missing id persists the current list order.
            if (txtSalgsoppgaveID.getText().equals("")) {
                JOptionPane.showMessageDialog(null, "SalgsoppgaveID må ha en verdi.");
            } else {
                // LogOn may show a modal dialog; without a successful logon nothing is uploaded
                // and no status message is set.
                LogOn();
                if (loggetinn) {
                    statusMessageLabel.setText("Starter filopplasting til EuroMek Server...");

                    try {
                        String inifilename = bildepath + File.separator + bil + File.separator + bil + ".ini";
                        String salgsoppgaveID = "";
                        // The id is everything after the first dash, e.g. "AB12345-77" gives "77".
                        int sidpos = bil.indexOf("-") + 1;
                        salgsoppgaveID = bil.substring(sidpos);

                        System.out.println("SalgsoppgaveID: " + salgsoppgaveID);
                        System.out.println("LastOpp: inifilename: " + inifilename);
                        Vector bildeListeVOs = new Vector();

                        Ini ini = new Ini(new FileReader(inifilename));
                        for (Iterator iterator = ini.values().iterator(); iterator.hasNext();) {
                            Profile.Section section = (Profile.Section) iterator.next();
                            BildeListeVO bildeListeVO = new BildeListeVO();
                            bildeListeVO.setPos(Integer.parseInt(section.fetch("pos")));
                            bildeListeVO.setBildetekst("Bilde-" + section.fetch("pos"));
                            bildeListeVO.setPath(bildepath + File.separator + bil);
                            bildeListeVO.setFilnavn(section.getName());

                            System.out.println("TT-LastOpp::" + bildeListeVO.getPos() + "::" + bildeListeVO.getPath()
                                    + "::" + bildeListeVO.getFilnavn());
                            bildeListeVOs.add(bildeListeVO);
                        }

                        Vector sortert = BildeListeAction.SorterBildeListe(bildeListeVOs);

                        statusMessageLabel.setText("Laster opp til server: " + bil);
                        FilFunksjoner.writeToLog(logname, "Laster opp til server: " + bil);
                        progressBar.setVisible(true);

                        // The maximum is one above the count, so after the last of e.g. four
                        // images the bar shows 4 of 5.
                        progressBar.setMaximum(sortert.size() + 1);
                        for (int j = 0; j < sortert.size(); j++) {
                            progressBar.setValue(j + 1);
                            progressBar.repaint();

                            BildeListeVO bildeListeVO = (BildeListeVO) sortert.get(j);

                            int fra = j + 1;
                            statusMessageLabel.setText("Laster opp bilde " + fra + " av " + sortert.size());
                            System.out.println("Laster opp: " + bildeListeVO.getPath() + File.separator + bildeListeVO.getFilnavn() +
                                    " - prioritet: " + bildeListeVO.getPos());
                            LastOpp lastOpp = new LastOpp(bildeListeVO.getPath() + File.separator + bildeListeVO.getFilnavn(),
                                    bildeListeVO.getFilnavn(), bildeListeVO.getPos(), salgsoppgaveID, bildeListeVO,
                                    bildeListeVO.getBildetekst(), loggetinn, logname, wsAddress, username, password,
                                    bildetype);
                            // run is called directly, so each upload finishes on this task's
                            // thread before its result is checked.
                            lastOpp.run();
                            result = lastOpp.getResult();

                            // Only ERR-0001 stops the loop; any other result moves on to the
                            // thumbnails and the next file.
                            if (result.equalsIgnoreCase("ERR-0001")) {
                                System.out.println("Opplasting av " + bildeListeVO.getPath() + File.separator + bildeListeVO.getFilnavn() + " feilet (ERR-0001)");
                                FilFunksjoner.writeToLog(logname, "Opplasting av " + bildeListeVO.getPath() + File.separator + bildeListeVO.getFilnavn() + " feilet (ERR-0001)");
                                // Returning here skips the progress reset and the final status
                                // message.
                                return null;
                            } else {
                                lastOpp = new LastOpp(bildeListeVO.getPath() + File.separator + "th_" + bildeListeVO.getFilnavn(),
                                        "th_" + bildeListeVO.getFilnavn(), bildeListeVO.getPos() + 1000, salgsoppgaveID, bildeListeVO,
                                        "thumbnail", loggetinn, logname, wsAddress, username, password, bildetype);
                                lastOpp.run();
                                result = lastOpp.getResult();

                                if (result.equalsIgnoreCase("ERR-0001")) {
                                    System.out.println("Opplasting av " + bildeListeVO.getPath() + File.separator + "th_" + bildeListeVO.getFilnavn() + " feilet (ERR-0001)");
                                    FilFunksjoner.writeToLog(logname, "Opplasting av " + bildeListeVO.getPath() + File.separator + "th_" + bildeListeVO.getFilnavn() + " feilet (ERR-0001)");
                                    return null;
                                } else {
                                    lastOpp = new LastOpp(bildeListeVO.getPath() + File.separator + "th2_" + bildeListeVO.getFilnavn(),
                                            "th2_" + bildeListeVO.getFilnavn(), bildeListeVO.getPos() + 2000, salgsoppgaveID, bildeListeVO,
                                            "thumbnail stor", loggetinn, logname, wsAddress, username, password, bildetype);
                                    lastOpp.run();
                                    result = lastOpp.getResult();

                                    if (result.equalsIgnoreCase("ERR-0001")) {
                                        System.out.println("Opplasting av " + bildeListeVO.getPath() + File.separator + "th2_" + bildeListeVO.getFilnavn() + " feilet (ERR-0001)");
                                        FilFunksjoner.writeToLog(logname, "Opplasting av " + bildeListeVO.getPath() + File.separator + "th2_" + bildeListeVO.getFilnavn() + " feilet (ERR-0001)");
                                        return null;
                                    }
                                }
                            }
                        }
                        progressBar.setValue(0);
                    } catch (IOException ex) {
                        Logger.getLogger(BildeView.class.getName()).log(Level.SEVERE, null, ex);
                        FilFunksjoner.writeToLog(logname, "Exception i LastOpp\n" + ex);
                    }
                    statusMessageLabel.setText("Opplasting til server ferdig.");
                }
            }
            return null;
        }

        /**
         * Nothing is done on success; all status updates happen inside doInBackground.
         */
        @Override
        protected void succeeded(Object result) {
        }
    }

    /**
     * Asks the server to delete one uploaded file for the given id, and does nothing unless logged
     * in. The JAX-WS port's endpoint is replaced by wsAddress. The request carries refNr and
     * lopNrFinn from bilVO, a type derived from bildetype and a fixed server base path. The result
     * text is printed and logged, and errors are logged. The returned string stays empty in every
     * case.
     */
    public String SletteFilWS(String fileName, String salgsoppgaveID) {
        String resultmsg = "";
        if (loggetinn) {
            FilFunksjoner.writeToLog(logname, "------------------------------------------------------------");
            FilFunksjoner.writeToLog(logname, "SletteFilWS: " + fileName + " " + salgsoppgaveID);
            try {
                EmsPKKService service = new EmsPKKService();
                EmsPKK port = service.getEmsPKKPort();
                ((BindingProvider)port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, wsAddress);

                String basepath = "";
                BildeWSVO soBilderVO = new BildeWSVO();
                soBilderVO.setFileName(fileName);
                soBilderVO.setSalgsoppgaveID(salgsoppgaveID);
                soBilderVO.setRefNr(bilVO.getRefNr());
                soBilderVO.setLopNrFinn(bilVO.getLopNrFinn());

                // Same precedence as loadTmpIni: anything containing neither takst nor forkalkyle
                // is sent as salgsoppgave.
                if (bildetype.contains("takst")) {
                    soBilderVO.setBildetype("takst");
                } else if (bildetype.contains("forkalkyle")) {
                    soBilderVO.setBildetype("forkalkyle");
                } else {
                    soBilderVO.setBildetype("salgsoppgave");
                }
                basepath = "/tmp/bilServ";
                System.out.println("FileName=" + soBilderVO.getFileName());
                System.out.println("SID      =" + soBilderVO.getSalgsoppgaveID());
                SalgsoppgaveBildeResultWS result = port.prospectImageDelete(username, password, basepath, soBilderVO);
                System.out.println("Result = " + result.getResultText());

                FilFunksjoner.writeToLog(logname, "Result    = " + result.getResultText());
                FilFunksjoner.writeToLog(logname, "FileName  : " + soBilderVO.getFileName());
                FilFunksjoner.writeToLog(logname, "SID       : " + soBilderVO.getSalgsoppgaveID());
                FilFunksjoner.writeToLog(logname, "refNr     : " + soBilderVO.getRefNr());
                FilFunksjoner.writeToLog(logname, "lopNrFinn : " + soBilderVO.getLopNrFinn());
                FilFunksjoner.writeToLog(logname, "type      : " + soBilderVO.getBildetype());
                FilFunksjoner.writeToLog(logname, "------------------------------------------------------------");
            } catch (Exception ex) {
                ex.printStackTrace();
                FilFunksjoner.writeToLog(logname, "Exception in SletteFilWS\n" + ex.getMessage());
                FilFunksjoner.writeToLog(logname, "------------------------------------------------------------");
            }
        }
        return resultmsg;
    }

    /**
     * Returns the background import task bound to the import button.
     */
    @Action
    public Task importerBilder() {
        return new ImporterBilderTask(getApplication());
    }

    /**
     * Imports photos picked in a file chooser into the current record's folder.
     */
    private class ImporterBilderTask extends org.jdesktop.application.Task<Object, Void> {

        ImporterBilderTask(org.jdesktop.application.Application app) {
            super(app);
        }

        /**
         * Copies the record fields into the static fields, opens the chooser in importpath, and
         * writes each chosen file's resized main image and thumbnails with ResizeImage. Frames are
         * applied when brukeRammer is 1 and templates exist. Finally the record INI is rebuilt
         * from the folder, so positions follow the folder listing rather than any saved order.
         * Cancelling or picking nothing changes nothing.
         */
        @Override
        protected Object doInBackground() {

            String bil = txtRegNr.getText() + "-" + txtSalgsoppgaveID.getText();

            merke = txtMerkenavn.getText();
            kjennemerke = txtRegNr.getText();
            modell = txtModell.getText();
            salgsoppgaveid = txtSalgsoppgaveID.getText();

            FilVelger filVelger = new FilVelger();
            importfiler = filVelger.createAndShowGUImulti(importpath);

            String nykatalog = bildepath + File.separator + bil;

            System.out.println("importBilder - nykatalog: " + nykatalog);
            FilFunksjoner.writeToLog(logname, "importBilder - nykatalog: " + nykatalog);

            // Only a non-empty choice is processed. The mkdir below creates just the record folder
            // itself, so bildepath must already exist, which loadEmpIni tries to ensure.
            if (importfiler != null && importfiler.length > 0) {
                (new File(nykatalog)).mkdir();

                progressBar.setIndeterminate(false);
                progressBar.setMaximum(importfiler.length);
                progressBar.setValue(0);
                progressBar.setVisible(true);

                String[] filer = new String[importfiler.length];
                String[] nyeFilnavn = new String[importfiler.length];
                String nyttFilnavn = "";

                for (int i = 0; i < importfiler.length; i++) {
                    System.out.println(i + " : " + importfiler[i] + " : " + importfiler[i].getName());
                    FilFunksjoner.writeToLog(logname, i + " : " + importfiler[i] + " : " + importfiler[i].getName());
                    nyttFilnavn = ResizeImage(importfiler[i], nykatalog, i + 1);
                    filer[i] = importfiler[i].getName();
                    nyeFilnavn[i] = nyttFilnavn;

                    // The bar shows i, one behind the file just finished, and is reset after the
                    // loop.
                    progressBar.setValue(i);
                    progressBar.repaint();
                }

                // Frames need both the brukeRammer flag and installed templates; without templates
                // the user only gets a message.
                if (brukeRammer == 1) {
                    if (!templatesInstalled) {
                        JOptionPane.showMessageDialog(null, "Ingen ramme templates er installert.\nGå til Verktøy menyen og velg <Installer rammetemplate>");
                    } else {
                        LeggtilRammeViaImport(nyeFilnavn, nykatalog);
                    }
                }

                progressBar.setValue(0);
                progressBar.setVisible(false);
                progressBar.setIndeterminate(true);

                statusMessageLabel.setText("Importering av filer til " + nykatalog + " fullført.");
                // 1 forces the INI to be rebuilt, so the new files get positions.
                FyllFilListe2(1);
            }
            return null;
        }

        @Override
        protected void succeeded(Object result) {
        }
    }

    // ************************************************************************
    // * importerBilderFraFilliste
    // ************************************************************************	
    public void importerBilderFraFilliste() {
        // Non-interactive variant of the import task. The files come from the list file
        // importpath/regnr.imp, read by FilFunksjoner.lagFilliste, and the work runs on the
        // caller's thread. The list file is deleted afterwards, so the next loadTmpIni does not
        // import the same files again. Resizing, optional frames and the INI rebuild match
        // ImporterBilderTask.
        System.out.println("ImporterBilderFraFillisteTask...");
        String bil = txtRegNr.getText() + "-" + txtSalgsoppgaveID.getText();

        merke = txtMerkenavn.getText();
        kjennemerke = txtRegNr.getText();
        modell = txtModell.getText();
        salgsoppgaveid = txtSalgsoppgaveID.getText();

        ArrayList<File> importfiler = FilFunksjoner.lagFilliste(importpath + File.separator + kjennemerke + ".imp");
        System.out.println("antall importfiler: " + importfiler.size());

        String nykatalog = bildepath + File.separator + bil;

        System.out.println("importBilder - nykatalog: " + nykatalog);
        FilFunksjoner.writeToLog(logname, "importBilder - nykatalog: " + nykatalog);

        if (importfiler != null && importfiler.size() > 0) {
            (new File(nykatalog)).mkdir();
            this.progressBar.setIndeterminate(false);
            this.progressBar.setMaximum(importfiler.size());
            this.progressBar.setValue(0);
            this.progressBar.setVisible(true);

            String[] filer = new String[importfiler.size()];
            String[] nyeFilnavn = new String[importfiler.size()];
            String nyttFilnavn = "";

            for (int i = 0; i < importfiler.size(); i++) {
                System.out.println(i + " : " + importfiler.get(i) + " : " + importfiler.get(i).getName());
                FilFunksjoner.writeToLog(logname, i + " : " + importfiler.get(i) + " : " + importfiler.get(i).getName());
                nyttFilnavn = ResizeImage(importfiler.get(i), nykatalog, i + 1);
                filer[i] = importfiler.get(i).getName();
                nyeFilnavn[i] = nyttFilnavn;
                this.progressBar.setValue(i);
                this.progressBar.repaint();
            }

            // The deletion result is only logged; a list file left in place would be imported
            // again on the next check in loadTmpIni.
            boolean deleted = FilFunksjoner.DeleteIfExists(importpath + File.separator + kjennemerke + ".imp");
            if (deleted) {
                FilFunksjoner.writeToLog(logname, importpath + File.separator + kjennemerke + ".imp er slettet.");
            } else {
                FilFunksjoner.writeToLog(logname, importpath + File.separator + kjennemerke + ".imp ble ikke slettet.");
            }

            if (brukeRammer == 1) {
                if (!templatesInstalled) {
                    JOptionPane.showMessageDialog(null, "Ingen ramme templates er installert.\nGå til Verktøy menyen og velg <Installer rammetemplate>");
                } else {
                    LeggtilRammeViaImport(nyeFilnavn, nykatalog);
                }
            }

            this.progressBar.setValue(0);
            this.progressBar.setVisible(false);
            this.progressBar.setIndeterminate(true);

            this.statusMessageLabel.setText("Importering av filer til " + nykatalog + " fullf\u00f8rt.");

            this.FyllFilListe2(1);
        }
    }

    /**
     * Returns the background delete task bound to the delete button.
     */
    @Action
    public Task sletteBilder() {
        return new SletteBilderTask(getApplication());
    }

    /**
     * Deletes the selected images both locally and on the server.
     */
    private class SletteBilderTask extends org.jdesktop.application.Task<Object, Void> {

        SletteBilderTask(org.jdesktop.application.Application app) {
            super(app);
        }

        /**
         * Shows the placeholder, requires a selection, logs on and asks for confirmation. On Yes,
         * each selected file is removed together with its th_ and th2_ thumbnails, first locally
         * and then on the server. No gives a message, while Cancel or closing the dialog does
         * nothing. In every path the record INI is then rebuilt from what remains in the folder.
         */
        @Override
        protected Object doInBackground() {
            String bil = txtRegNr.getText() + "-" + txtSalgsoppgaveID.getText();

            viseTomtBilde();

            Object[] selected = lstFil.getSelectedValues();
            // getSelectedValues returns an empty array, not null, when nothing is selected.
            if (selected.length == 0) {
                JOptionPane.showMessageDialog(null, "Ingen filer er valgt for sletting.");
            } else {
                LogOn();
                if (loggetinn) {
                    statusMessageLabel.setText("Starter sletting av filer...");
                    String message = "\u00d8nsker du \u00e5 slette " +
                            selected.length + " markerte bilde(r)?\nBildene blir slettet lokalt,\nfra serveren og ifra finn.no.";
                    int answer = JOptionPane.showConfirmDialog(null, message);
                    if (answer == JOptionPane.YES_OPTION) {
                        progressBar.setIndeterminate(false);
                        progressBar.setMaximum(selected.length);
                        progressBar.setValue(0);
                        progressBar.setVisible(true);
                        for (int i = 0; i < selected.length; i++) {
                            slettBilde(selected[i].toString(), bil);
                            slettBilde("th_" + selected[i].toString(), bil);
                            slettBilde("th2_" + selected[i].toString(), bil);

                            // Server deletes are tried even when the local delete failed; their
                            // results are only logged.
                            SletteFilWS(selected[i].toString(), txtSalgsoppgaveID.getText());
                            SletteFilWS("th_" + selected[i].toString(), txtSalgsoppgaveID.getText());
                            SletteFilWS("th2_" + selected[i].toString(), txtSalgsoppgaveID.getText());

                            progressBar.setValue(i + 1);
                        }
                        statusMessageLabel.setText("Sletting ferdig");
                        progressBar.setVisible(false);
                        progressBar.setIndeterminate(true);
                    } else if (answer == JOptionPane.NO_OPTION) {
                        statusMessageLabel.setText("Sletting avbrutt");
                    }
                } else {
                    statusMessageLabel.setText("Sletting avbrutt, ikke logget p\u00e5.");
                    FilFunksjoner.writeToLog(logname, "Sletting avbrutt, ikke logget p\u00e5.");
                }
            }
            FyllFilListe2(1);
            return null;
        }

        @Override
        protected void succeeded(Object result) {
        }
    }

    /**
     * Deletes one file from bildepath/catalog. File.delete returns false instead of throwing when
     * the file is missing or cannot be removed, and the outcome is only printed.
     */
    public void slettBilde(String filename, String catalog) {
        // A File object to represent the filename
        File f = new File(bildepath + File.separator + catalog + File.separator + filename);

        // Attempt to delete it
        boolean success = f.delete();

        if (!success) {
            System.out.println("Deletion, not successful: " + f.getAbsolutePath());
        } else {
            System.out.println("Deletion, SUCCESSFUL    : " + f.getAbsolutePath());
        }
    }

    /**
     * Rotates each selected image and its th_ thumbnail a quarter turn, in the folder of the last
     * activated record (path); th2_ is left unchanged. Afterwards the last rotated file is shown.
     * With no selection the name is empty, and ViseBilde logs the failure.
     */
    @Action
    public void RotateLeft() {
        Object[] selected = lstFil.getSelectedValues();
        int i = 0;
        String current = "";

        for (i = 0; i < selected.length; i++) {
            current = selected[i].toString();
            rotateLeft(current, path);
            rotateLeft("th_" + current, path);
        }
        try {
            ViseBilde(bildepath + File.separator + path + File.separator + current);
        } catch (IOException ex) {
            FilFunksjoner.writeToLog(logname, "Error RotateLeft... ViseBilde: " + bildepath + File.separator + path + File.separator + current);
            Logger.getLogger(BildeView.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Loads the file, rotates it by 270 degrees about its centre with nearest-neighbour
     * interpolation, and writes the result over the same file through rammer's encoder. E.g. an
     * 800x600 image is rotated about (400, 300).
     */
    public void rotateLeft(String filNavn, String path) {
        PlanarImage image = JAI.create("fileload", bildepath + File.separator + path + File.separator + filNavn);

        // 270 degrees is the counterpart of the 90 used by rotateRight; JAI takes the angle in
        // radians.
        float angle = (float) Math.toRadians(270);
        float centerX = image.getWidth() / 2.0F;
        float centerY = image.getHeight() / 2.0F;

        ParameterBlock paramBlock = new ParameterBlock();
        paramBlock.addSource(image);
        paramBlock.add(centerX);
        paramBlock.add(centerY);
        paramBlock.add(angle);
        paramBlock.add(new InterpolationNearest());
        PlanarImage rotatedImage = JAI.create("rotate", paramBlock);

        FileOutputStream out = rammer.createOutputStream(bildepath + File.separator + path + File.separator + filNavn);
        rammer.encodeImage(rotatedImage, out);
    }

    /**
     * Mirror of RotateLeft that calls rotateRight for each selected image and its th_ thumbnail.
     */
    @Action
    public void RotateRight() {
        Object[] selected = lstFil.getSelectedValues();
        int i = 0;
        String current = "";

        for (i = 0; i < selected.length; i++) {
            current = selected[i].toString();
            rotateRight(current, path);
            rotateRight("th_" + current, path);
        }

        try {
            ViseBilde(bildepath + File.separator + path + File.separator + current);
        } catch (IOException ex) {
            FilFunksjoner.writeToLog(logname, "Error RotateRight... ViseBilde: " + bildepath + File.separator + path + File.separator + current);
            Logger.getLogger(BildeView.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Same as rotateLeft but with a 90-degree angle.
     */
    public void rotateRight(String filNavn, String path) {
        PlanarImage image;

        image = JAI.create("fileload", bildepath + File.separator + path + File.separator + filNavn);

        float angle = (float) Math.toRadians(90);
        float centerX = image.getWidth() / 2.0F;
        float centerY = image.getHeight() / 2.0F;

        ParameterBlock paramBlock = new ParameterBlock();
        paramBlock.addSource(image);
        paramBlock.add(centerX);
        paramBlock.add(centerY);
        paramBlock.add(angle);
        paramBlock.add(new InterpolationNearest());
        PlanarImage rotatedImage = JAI.create("rotate", paramBlock);

        FileOutputStream out = rammer.createOutputStream(bildepath + File.separator + path + File.separator + filNavn);
        rammer.encodeImage(rotatedImage, out);

    }

    // #####################################
    // # LeggtilRamme
    // #####################################
    public void LeggtilRamme(String[] filnavn, String nykatalog) {
        // Builds the frame window's arguments: emppath, the record folder, the mode "dialog", then
        // the file names; e.g. two files give a five-element array. The main window is hidden and
        // the frame window opened only when templates are installed.
        String[] args = new String[filnavn.length + 3];
        args[0] = this.emppath;
        args[1] = nykatalog;
        args[2] = "dialog";
        for (int i = 0; i < filnavn.length; i++) {
            args[3 + i] = filnavn[i];
        }

        System.out.println("templatesInstalled: " + templatesInstalled);
        if (!templatesInstalled) {
            JOptionPane.showMessageDialog(null, "Ingen ramme templates er installert.\nGå til Verktøy menyen og velg <Installer rammetemplate>");
        } else {
            BildeApp.getApplication().getMainFrame().setVisible(false);
            this.rammeParametersVO.setArgs(args);
            javax.swing.JFrame rammerFrame = new rammer();
            rammerFrame.setVisible(true);
        }
    }

    // #####################################
    // # LeggtilRammeViaImport
    // #####################################
    public void LeggtilRammeViaImport(String[] filnavn, String nykatalog) {
        // Uses the same argument layout as LeggtilRamme, with mode "import". The frame window is
        // constructed whenever frames are enabled and templates are installed. It is shown, and
        // the main window hidden, only when viseRammer is 1.
        String[] args = new String[filnavn.length + 3];
        args[0] = emppath;
        args[1] = nykatalog;
        args[2] = "import";
        for (int i = 0; i < filnavn.length; i++) {
            args[3 + i] = filnavn[i];
        }

        if (brukeRammer == 1) {
            if (!templatesInstalled) {
                JOptionPane.showMessageDialog(null, "Ingen ramme templates er installert.\nGå til Verktøy menyen og velg <Installer rammetemplate>");
            } else {
                if (viseRammer == 1) {
                    BildeApp.getApplication().getMainFrame().setVisible(false);
                }
                rammeParametersVO.setArgs(args);
                javax.swing.JFrame rammerFrame = new rammer();
                if (viseRammer == 1) {
                    rammerFrame.setVisible(true);
                }
            }
        }
    }

    /**
     * Clears the caption field; aktiviserBil calls it when a different record is activated.
     */
    public void BlankBildetekst() {
        txtBildetekst.setText("");
    }

    /**
     * Copies into the text fields the registration number and id of the bilListe record whose id
     * equals aktivID, ignoring case, then activates that record. The loop does not stop at the
     * first match, so the last match wins. With no match the fields keep their values.
     */
    public void setAktivSalgsoppgave() {
        System.out.println("setAktivSalgsoppgave...");
        System.out.println("txtRegNr.getText(): " + txtRegNr.getText());
        System.out.println("txtSalgsoppgaveID.getText(): " + txtSalgsoppgaveID.getText());
        String bil = txtRegNr.getText() + "-" + txtSalgsoppgaveID.getText();
        System.out.println("bil: " + bil);

        for (int i = 0; i < bilListe.size(); i++) {
            BilListeVO bilVO = bilListe.get(i);
            String sid = bilVO.getSalgsoppgaveID();
            if (sid.equalsIgnoreCase(aktivID)) {
                txtSalgsoppgaveID.setText(sid);
                txtRegNr.setText(bilVO.getRegnr());
            }
        }
        System.out.println("setAktivSalgsoppgave: " + txtRegNr.getText() + "-" + txtSalgsoppgaveID.getText());
        System.out.println("=====================");
        aktiviserBil();
    }

    /**
     * Each time the window gains focus the tmp INI is re-read, so a record change made in that
     * file takes effect. Then the record is activated and the placeholder shown.
     */
    public void windowGainedFocus(WindowEvent e) {
        loadTmpIni();
        setAktivSalgsoppgave();
        viseTomtBilde();
    }

    /**
     * Remembers the displayed id; if tmpfil exists, the next focus gain overwrites it again from
     * the file.
     */
    public void windowLostFocus(WindowEvent e) {
        aktivID = txtSalgsoppgaveID.getText();
    }

    /**
     * Reloads emp.ini first so the template and frame settings are current. It then maps the
     * selected rows to file names through fileListModel and opens the frame window for them.
     * Without a selection or without templates it only shows a message.
     */
    @Action
    public void viseRammeDialog() {
        String bil = txtRegNr.getText() + "-" + txtSalgsoppgaveID.getText();
        System.out.println("viseRammeDialog...");

        loadEmpIni();

        int[] selected = lstFil.getSelectedIndices();
        String[] filer = new String[selected.length];

        String katalog = bildepath + File.separator + bil;
        for (int i = 0; i < selected.length; i++) {
            filer[i] = (String) fileListModel.getElementAt(selected[i]);
        }

        System.out.println("...");

        if (lstFil.getSelectedValues().length > 0) {
            if (!templatesInstalled) {
                JOptionPane.showMessageDialog(null, "Ingen ramme templates er installert.\nGå til Verktøy menyen og velg <Installer rammetemplate>");
            } else {
                System.out.println("...LeggtilRamme");
                System.out.println("Katalog: " + katalog);
                LeggtilRamme(filer, katalog);
            }
        } else {
            JOptionPane.showMessageDialog(null, "Ingen bilder er valgt");
        }
    }

    /**
     * Deletes the record INI of the last activated record (path) after checking that it exists and
     * is writable. Each failure is logged, put in the status bar and shown in a dialog; success is
     * only logged and put in the status bar. The next list refill generates a new INI.
     */
    @Action
    public void deleteCarIni() {

        File carIniFile = new File(bildepath + File.separator + path + File.separator + path + ".ini");
        if (!carIniFile.exists()) {
            FilFunksjoner.writeToLog(logname, "Delete: no such file or directory: " + bildepath + File.separator + path + File.separator + path + ".ini");
            this.statusMessageLabel.setText(bildepath + File.separator + path + File.separator + path + ".ini finnes ikke.");
            JOptionPane.showMessageDialog(null, bildepath + File.separator + path + File.separator + path + ".ini finnes ikke.");
        } else if (!carIniFile.canWrite()) {
            FilFunksjoner.writeToLog(logname, "Delete: car ini file writeprotected: " + bildepath + File.separator + path + File.separator + path + ".ini");
            this.statusMessageLabel.setText(bildepath + File.separator + path + File.separator + path + ".ini er skrivebeskyttet og ikke slettet.");
            JOptionPane.showMessageDialog(null, bildepath + File.separator + path + File.separator + path + ".ini er skrivebeskyttet og ikke slettet.");
        } else {
            boolean success = carIniFile.delete();
            if (!success) {
                FilFunksjoner.writeToLog(logname, "Delete: deletion of car ini file failed: " + bildepath + File.separator + path + File.separator + path + ".ini");
                this.statusMessageLabel.setText("Sletting av " + bildepath + File.separator + path + File.separator + path + ".ini" + " feilet.");
                JOptionPane.showMessageDialog(null, "Sletting av " + bildepath + File.separator + path + File.separator + path + ".ini" + " feilet.");
            } else {
                FilFunksjoner.writeToLog(logname, "Deleted file: " + bildepath + File.separator + path + File.separator + path + ".ini");
                this.statusMessageLabel.setText(bildepath + File.separator + path + File.separator + path + ".ini slettet.");
            }
        }
    }

    /**
     * Saves the current list order, e.g. after rows were dragged, as positions in the record INI.
     */
    @Action
    public void lagreRekkefolge() {
        saveCarIni();
    }

    /**
     * Returns a task that opens the selected image in the configured photo editor.
     */
    @Action
    public Task runExternalEditor() {
        return new RunExternalEditorTask(getApplication());
    }

    private class RunExternalEditorTask extends org.jdesktop.application.Task<Object, Void> {

        RunExternalEditorTask(org.jdesktop.application.Application app) {
            super(app);
        }

        /**
         * Runs photoeditor with the full path of the selected file and does not wait for it. exec
         * splits the command on whitespace, and a row must be selected.
         */
        @Override
        protected Object doInBackground() {
            try {
                String bil = txtRegNr.getText() + "-" + txtSalgsoppgaveID.getText();
                Runtime.getRuntime().exec(photoeditor + " " + bildepath + File.separator + bil +
                        File.separator + lstFil.getSelectedValue().toString());
            } catch (IOException ex) {
                Logger.getLogger(BildeView.class.getName()).log(Level.SEVERE, null, ex);
            }
            return null;
        }

        @Override
        protected void succeeded(Object result) {
        }
    }
    /**
     * Clears the status message once the configured timeout has passed since the last message.
     */
    private final Timer messageTimer;
    /**
     * Steps the busy animation while a task runs.
     */
    private final Timer busyIconTimer;
    private final Icon idleIcon;
    /**
     * Frames of the busy animation; the array's length decides how many resource icons the
     * constructor loads.
     */
    private final Icon[] busyIcons = new Icon[15];
    /**
     * Current animation frame, reset to 0 when a task starts.
     */
    private int busyIconIndex = 0;
    private JDialog aboutBox;
    /**
     * Shared by showLogon and LogOn; LogOn sets it back to null after each use.
     */
    private JDialog logonDialog;
    private JDialog hovedbildeDialog;
    private javax.swing.JButton btntbImporter;
    private javax.swing.JButton btntbLastOpp;
    private javax.swing.JButton btntbRamme;
    private javax.swing.JButton btntbRotateLeft;
    private javax.swing.JButton btntbRotateRight;
    private javax.swing.JButton btntbSlette;
    private javax.swing.JButton btntbSorter;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JMenuItem jMenuItem2;
    private javax.swing.JMenuItem mnuInnstillingerRammer;
    private javax.swing.JMenuItem jMenuItem4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JToolBar.Separator jSeparator1;
    private javax.swing.JToolBar.Separator jSeparator2;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JToolBar.Separator jSeparator4;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JList lstFil;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JMenuItem mnuInstRammeTemplate;
    private javax.swing.JMenuItem mnuInstillinger;
    private javax.swing.JMenuItem mnuViseEmpIni;
    private javax.swing.JMenuItem mnuViseLoggfila;
    private javax.swing.JMenuItem mnuViseTmpFil;
    private javax.swing.JProgressBar progressBar;
    private javax.swing.JMenuItem rammeMenuItem;
    private javax.swing.JScrollPane scrollFilliste;
    private javax.swing.JSplitPane splitImage;
    private javax.swing.JLabel statusAnimationLabel;
    private javax.swing.JLabel statusMessageLabel;
    private javax.swing.JPanel statusPanel;
    private javax.swing.JTextField txtBildetekst;
    private javax.swing.JTextField txtMerkenavn;
    private javax.swing.JTextField txtModell;
    private javax.swing.JTextField txtRegNr;
    private javax.swing.JTextField txtSalgsoppgaveID;
    // End of variables declaration//GEN-END:variables
}
