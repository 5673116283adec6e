package es.pelvefen.ei.sing.aibench.documentor;

import es.pelvefen.ei.aibench.core.operation.annotation.Direction;
import es.pelvefen.ei.aibench.core.operation.annotation.Operation;
import es.pelvefen.ei.aibench.core.operation.annotation.Port;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;

@Operation(description="Saves a text document to disk")
public class SaveString {

	String doc;
	
	/**
	 * Stores d.toString(), so any object is accepted; a null d throws NullPointerException.
	 */
	@Port(order=1, direction=Direction.INPUT, name="Document")
	public void setDoc(Object d) {
		this.doc=d.toString();
	}
	
	/**
	 * Runs after port 1. FileWriter replaces any existing content at the destination path; a
	 * destination that cannot be written fails the operation.
	 */
	@Port(order=2, direction=Direction.INPUT, name="File")
	public void save(File dest){
		try {
			FileWriter fw = new FileWriter(dest.getAbsolutePath());
			BufferedWriter bw = new BufferedWriter(fw);
			
			PrintWriter pw = new PrintWriter(bw);
			pw.print(doc);
			pw.close();
			
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		
		
	}
	
}
