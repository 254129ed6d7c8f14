/*
 * Collects trace text in one static buffer shared by every caller. The trace methods append to it,
 * saveStackTrace prints the gathered text to standard output under a banner and returns it, and
 * clear throws it away by putting a new buffer in its place.
 */
package com.ibm.mdd.udp.common.util;

import java.io.PrintWriter;

import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Package;

/**
 * Utility for collecting trace messages in a buffer.
 *
 */
public class Logger
{
    /**
     * Public and replaced by clear, so a caller still holding the old reference keeps seeing the
     * old content.
     */
    public static StringBuffer traceBuffer = new StringBuffer();
    
    /**
     * Sends messages to the Console
     */
    public static PrintWriter out = new PrintWriter(System.out,true);
    public static PrintWriter err = new PrintWriter(System.err,true);
    
    public static void println( String message ) {
        // Writes straight to standard output through an autoflushing writer and bypasses
        // traceBuffer.
        out.println(message);
    }
    
    public static void traceAddition(NamedElement element) {
    	// The Model clause names the model that holds the element or, where no model holds it, its
    	// outermost package. An element with no nearest package throws a NullPointerException here.
    	traceBuffer.append("ADDITION> "+element.eClass().getName()+" '"+element.getName()+"' was added to '"+element.getNearestPackage().getName()+"' in the Model "+modelName(element)+"'"+"\n");
    }
    	
    public static void traceUpdate(NamedElement element) {
        traceBuffer.append("UPDATE> "+element.eClass().getName()+" '"+element.getName()+"' was updated to '"+element.getNearestPackage().getName()+"' in the Model "+modelName(element)+"'"+"\n");
    }
    
    public static void traceRemove(NamedElement element) {
        traceBuffer.append("REMOVE> "+element.eClass().getName()+" '"+element.getName()+"' was removed from '"+element.getNearestPackage().getName()+"' in the Model '" +modelName(element)+"'"+"\n");
    }
    
    private static String modelName(NamedElement element) {
        Package root = element.getModel();
        if (root == null) {
            root = element.getNearestPackage();
            // Without a model, climbs getNestingPackage from the nearest package until it reaches
            // a package with no parent.
            while (root.getNestingPackage() != null)
                root = root.getNestingPackage();
        }
        return root.getName();
    }
    
    /**
     * Appends only the throwable's message, with no newline or stack trace; source is ignored
     * here, as in warning and info.
     */
    public static void trace(Throwable throwable, Object source) {
        traceBuffer.append(throwable.getMessage());
    }
    
    public static void warning(String message, Object source) {
        traceBuffer.append(message);
    }
    
    public static void info(String message, Object source) {
        traceBuffer.append(message);
    }
    
    /**
     * Does not reset the buffer, so repeated calls print and return everything appended since the
     * last clear.
     */
    public static String saveStackTrace() {
		out.println("\n\n**************************** Pattern Trace *******************\n\n"
				+ traceBuffer.toString());
        return traceBuffer.toString();
    }
    
    public static void clear() {
    	traceBuffer = new StringBuffer();
    }

}
