package emjc;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * Hovedklassen for EuroMek Publisering.
 */
public class BildeApp extends SingleFrameApplication {

    public static ParametersVO parametersVO = new ParametersVO();

    /**
     * Ved oppstart opprettes og vises hovedvinduet.
     */
    @Override
    protected void startup() {
        show(new BildeView(this));
    }

    /**
     * Henter instansen av BildeApp.
     */
    public static BildeApp getApplication() {
        return Application.getInstance(BildeApp.class);
    }

    /**
     * Starter applikasjonen med parametrene fra kommandolinjen.
     */
    public static void main(String[] args) {
        parametersVO.setArgs(args);
        launch(BildeApp.class, args);
    }
}
