package com.ibm.mdd.udp.common.util;

import com.ibm.xtools.modeler.ui.UMLModeler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditorInput;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;

/**
 * Various utilities regarding diagrams like containing diagram, 
 * active diagram, selected elements, etc.
 * 
 *
 */
public class DiagramUtil {

	/**
	 * Uses the owning namespace of the element, not the element itself, so an element without a
	 * namespace or one that is not a NamedElement yields null. When the namespace has several
	 * diagrams, the first one in the helper's list is returned.
	 */
	public static Diagram getContainingDiagram(Element el ) {
		Diagram diag = null;
		Namespace ns = null;
		List diags;
		if (el instanceof NamedElement) {
			ns = ((NamedElement) el).getNamespace();
		}
		if (ns != null ) {
			diags = UMLModeler.getUMLDiagramHelper().getDiagrams(ns);
			if (!diags.isEmpty()) {
				diag = (Diagram) diags.iterator().next();
			}
		}
		return diag;	
	}

	/**
	 * Returns the nearest model that contains the specified diagram.
	 * 
	 * @param diagram
	 * 
	 * @return Model containing the specified diagram
	 */
	public static Model getContaingModel(Diagram diagram) {
        // Starts two levels up from the diagram, so the diagram's immediate container is never
        // tested as a Model. The loop stops at the first Model going upward, or returns null when
        // the root is reached without one.
        EObject obj =  diagram.eContainer().eContainer();
        while( !(obj instanceof Model) ) {
            obj = obj.eContainer();
            if(obj==null) {
                break;
            }
        }
        
        return (Model)obj;        
	}
    
	
    /**
     * Returns the nearest package that contains the specified diagram.
     * 
     * @param diagram The diagram to find the containing package for.
     * 
     * @return Package containing the specified diagram
     */
    public static org.eclipse.uml2.uml.Package getContainingPackage(Diagram diagram) {

        // Starts two levels up, like getContaingModel, and returns the nearest Package ancestor.
        // Because a Model is a Package, this may return the Model itself.
        EObject obj = diagram.eContainer().eContainer();
        while (!(obj instanceof org.eclipse.uml2.uml.Package)) {
            obj = obj.eContainer();
            if (obj == null) {
                break;
            }
        }

        return (org.eclipse.uml2.uml.Package) obj;
    }
	
    /**
     * Obtains the access to the active diagram. 
     * 
     * @return the active diagram, null if the active editor is not a diagram editor
     */
    public static Diagram getActiveDiagram() {
     
        Diagram diagram = null;
        // Each call in this chain assumes an active window and page; with no editor open there is
        // no editor input and no diagram.
        IWorkbenchWindow active = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        IEditorPart editor = active.getActivePage().getActiveEditor();
        IEditorInput editorInput = editor == null ? null : editor.getEditorInput();
        if (editorInput instanceof DiagramEditorInput) {
            DiagramEditorInput input = (DiagramEditorInput) editorInput;
            diagram = input.getDiagram();
        }
        return diagram;
    }
    
    /**
     * 
     * Obtains the selected elements.
     * 
     * @return List containing the selected elements. Returns empty list
     *         if no element has been selected.
     */
    public static List getSelectedElements() {
        // A selected View whose element is also selected directly produces the same element twice,
        // because nothing removes duplicates.
        List selected = UMLModeler.getUMLUIHelper().getSelectedElements();
        List elementSelected = new ArrayList();
        Iterator iter = selected.iterator();
        Object o = null;
        // Keeps the selected UML elements and the UML elements behind selected views
        while (iter.hasNext()) {
            o = iter.next();
            if (o instanceof Element) {
                elementSelected.add(o);
            }
            if (o instanceof View) {
                EObject eobject = ((View) o).getElement();
                if (eobject instanceof Element) {
                    elementSelected.add(eobject);
                }

            }
        }      
        return elementSelected;
    }
    
}
