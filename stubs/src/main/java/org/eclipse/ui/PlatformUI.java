/*
 * Stand-in for the workbench of the host platform (org.eclipse.ui needs a started workbench):
 * only the members this project and its examples call. See README, "Stand-ins".
 */
package org.eclipse.ui;

/** The workbench: one window, one page, at most one active editor. */
public class PlatformUI {
	private static IEditorPart activeEditor;

	private static final IWorkbenchPage PAGE = new IWorkbenchPage() {
		public IEditorPart getActiveEditor() {
			return activeEditor;
		}

		public IEditorPart openEditor(final IEditorInput input, String editorId) {
			// editorId is ignored; Eclipse opens the editor it names.
			activeEditor = () -> input;
			return activeEditor;
		}
	};

	public static IWorkbench getWorkbench() {
		return () -> () -> PAGE;
	}
}
