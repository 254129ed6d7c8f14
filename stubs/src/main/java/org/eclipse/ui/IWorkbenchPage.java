/*
 * Stand-in for the workbench of the host platform (org.eclipse.ui needs a started workbench):
 * only the members this project and its examples call. See README, "Stand-ins".
 */
package org.eclipse.ui;

/** A page of a workbench window: its editors. */
public interface IWorkbenchPage {
	IEditorPart getActiveEditor();

	/** Opens an editor on the input, which becomes the active editor. */
	IEditorPart openEditor(IEditorInput input, String editorId);
}
