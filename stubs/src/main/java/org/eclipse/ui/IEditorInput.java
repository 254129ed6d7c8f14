/*
 * Stand-in for the workbench of the host platform (org.eclipse.ui needs a started workbench):
 * only the members this project and its examples call. See README, "Stand-ins".
 */
package org.eclipse.ui;

/** What an editor shows. */
public interface IEditorInput {
}
