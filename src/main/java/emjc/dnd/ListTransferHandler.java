/*
 * Moves the selected items of a JList within its own DefaultListModel by drag and drop.
 * createTransferable records the selected indices and exports the values as newline-separated
 * text. canImport accepts a drop only while indices are set, that is, during a drag started
 * through this handler. importData uses the indices, not the text, to move the items, and
 * exportDone clears them.
 */
package emjc.dnd;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.TransferHandler;

/**
 * Flytter de valgte bildene i listen til stedet de slippes (DropMode.INSERT).
 */
public class ListTransferHandler extends TransferHandler {

    /**
     * Set when a drag starts, and cleared after a drop or when the export ends.
     */
    private int[] indices = null;

    @Override
    public int getSourceActions(JComponent c) {
        return MOVE;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        JList list = (JList) c;
        indices = list.getSelectedIndices();
        StringBuilder buff = new StringBuilder();
        for (Object value : list.getSelectedValues()) {
            buff.append(value).append("\n");
        }
        return new StringSelection(buff.toString());
    }

    @Override
    public boolean canImport(TransferSupport support) {
        // Drops of text from other sources are refused, because indices is null then.
        return support.isDrop() && indices != null && support.isDataFlavorSupported(DataFlavor.stringFlavor);
    }

    @Override
    public boolean importData(TransferSupport support) {
        if (!canImport(support)) {
            return false;
        }
        JList list = (JList) support.getComponent();
        DefaultListModel model = (DefaultListModel) list.getModel();
        int index = ((JList.DropLocation) support.getDropLocation()).getIndex();
        Object[] values = new Object[indices.length];
        // Removes from the back so the lower indices still point at the right items. Each removed
        // item above the drop point moves the target down by one. For example, moving items 1 and
        // 2 of a-b-c-d-e to drop index 4 makes the target 2 and the result a-d-b-c-e.
        for (int i = indices.length - 1; i >= 0; i--) {
            values[i] = model.remove(indices[i]);
            if (indices[i] < index) {
                index--;
            }
        }
        for (int i = 0; i < values.length; i++) {
            model.add(index + i, values[i]);
        }
        // Selects the moved block at its new place.
        list.setSelectionInterval(index, index + values.length - 1);
        indices = null;
        return true;
    }

    @Override
    protected void exportDone(JComponent c, Transferable data, int action) {
        indices = null;
    }
}
