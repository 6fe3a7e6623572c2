package emjc;

import javax.swing.JList;

public class ParametersVO {
	
	private String[] args = null;
	/**
	 * May point to any ParametersVO, itself included. Nothing prevents cycles when following this
	 * chain.
	 */
	private ParametersVO parametersVO;
	private JList lstFil = null;

	/**
	 * The array is stored, not copied, so later changes made by the caller show through here.
	 */
	public void setArgs(String[] args) {
		this.args = args;
	}
	public String[] getArgs() {
		return args;
	}
	/**
	 * Setter JList objektet som inneholder filnavnene.
	 * @param lstFil
	 */
	public void setLstFil(JList lstFil) {
		this.lstFil  = lstFil;
	}
	
	/**
	 * Henter JList objektet som inneholder filnavnene.
	 */
	public JList getLstFil() {		
	return lstFil;
	}
	
	public ParametersVO getParametersVO() {
		return parametersVO;
	}
	public void setParametersVO(ParametersVO parametersVO) {
		this.parametersVO = parametersVO;
	}  	
}
