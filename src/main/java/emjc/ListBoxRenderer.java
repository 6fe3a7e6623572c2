/*
 * A list cell renderer that adds a thumbnail icon from BildeView.images. It looks up the cell
 * value in BildeView.carStrings from index 1 and uses the matching index into images. If no match
 * is found, it falls back to the list index plus 1, since both arrays start at 1.
 */
package emjc;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Viser hvert bilde i listen med miniatyr (th_) og filnavn.
 * BildeView.images og carStrings fylles fra indeks 1.
 */
public class ListBoxRenderer extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        int i = index + 1;
        // The search stops at the first null entry or at the end of the array.
        for (int j = 1; j < BildeView.carStrings.length && BildeView.carStrings[j] != null; j++) {
            if (BildeView.carStrings[j].equals(value)) {
                i = j;
                break;
            }
        }
        label.setIcon(BildeView.images[i]);
        return label;
    }
}
