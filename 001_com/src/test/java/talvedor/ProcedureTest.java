/*
 * Builds activities for a «Program» operation, runs the full transformation through CobolModels
 * and checks the generated procedure statements. setUp gives each test a fresh model, the activity
 * specified by the operation, and its initial and final nodes. Tests add actions, decisions and
 * merges between them and read the statements through kinds, which shows a text statement by its
 * content and any other by its model class name. Validation errors raised during the run reach the
 * test as ModelCheckingException.
 */
package talvedor;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.UMLPackage;
import org.junit.Before;
import org.junit.Test;

import com.ibm.etools.umlx.cobol.model.Close;
import com.ibm.etools.umlx.cobol.model.CobolUnitRoot;
import com.ibm.etools.umlx.cobol.model.FileType;
import com.ibm.etools.umlx.cobol.model.Goto;
import com.ibm.etools.umlx.cobol.model.If;
import com.ibm.etools.umlx.cobol.model.Label;
import com.ibm.etools.umlx.cobol.model.Open;
import com.ibm.etools.umlx.cobol.model.OpenMode;
import com.ibm.etools.umlx.cobol.model.Program;
import com.ibm.etools.umlx.cobol.model.Statement;
import com.ibm.etools.umlx.cobol.model.Text;
import com.ibm.etools.umlx.cobol.model.Until;
import com.ibm.etools.umlx.cobol.model.While;
import com.ibm.mdd.custom.activity.validator.ModelCheckingException;

/** The procedure made from the activity of a «Program» operation. */
public class ProcedureTest {
	private Operation operation;
	private Activity activity;
	private ActivityNode initial;
	private ActivityNode end;

	@Before
	public void setUp() {
		Model model = CobolModels.model();
		Class programs = model.createOwnedClass("Programs", false);
		CobolModels.apply(programs, "COBOL_programs");
		operation = programs.createOwnedOperation("Run", null, null);
		CobolModels.apply(operation, "Program");
		activity = CobolModels.activity(operation);
		initial = CobolModels.node(activity, UMLPackage.Literals.INITIAL_NODE, "start");
		end = CobolModels.node(activity, UMLPackage.Literals.ACTIVITY_FINAL_NODE, "end");
	}

	private ActivityNode action(String name) {
		return CobolModels.action(activity, name, null, null);
	}

	private ActivityNode node(org.eclipse.emf.ecore.EClass kind) {
		return CobolModels.node(activity, kind, null);
	}

	private static List<String> kinds(List<Statement> statements) {
		List<String> kinds = new ArrayList<String>();
		for (Statement s : statements)
			kinds.add(s instanceof Text ? ((Text) s).getContent() : s.eClass().getName());
		return kinds;
	}

	@Test
	public void actionsBecomeStatementsOnTheProgramResources() throws Exception {
		Class file = model().createOwnedClass("DataFile", false);
		CobolModels.apply(file, "ResourceDescription");
		CobolModels.apply(file.createAssociation(true, AggregationKind.COMPOSITE_LITERAL, "record", 1, 1,
				model().createOwnedClass("DataRecord", false), false, AggregationKind.NONE_LITERAL, "file", 1, 1), "ResourceIsStructured");
		// An inout parameter is expected to open the file in I-O mode.
		operation.createOwnedParameter("data", file).setDirection(ParameterDirectionKind.INOUT_LITERAL);
		// The resource tag names the resource by class name, and the lower-case datafile is still
		// expected to reach the same file.
		ActivityNode open = CobolModels.action(activity, "open", "Open", "datafile");
		ActivityNode read = CobolModels.action(activity, "read", "Read", "DataFile");
		ActivityNode write = CobolModels.action(activity, "write", "Write", "DataFile");
		ActivityNode delete = CobolModels.action(activity, "delete", "Delete", "DataFile");
		ActivityNode call = CobolModels.action(activity, "call", null, null);
		// The program tag goes through the COBOL word rules, giving SUB-PROG.
		call.setValue(CobolModels.apply(call, "Call"), "program", "sub_prog");
		ActivityNode move = action("move");
		CobolModels.apply(move, "Move");
		ActivityNode close = CobolModels.action(activity, "close", "Close", "DataFile");
		// An action without a stereotype becomes a Text statement carrying its name.
		ActivityNode other = action("compute totals");
		CobolModels.flow(initial, open, null);
		CobolModels.flow(open, read, null);
		CobolModels.flow(read, write, null);
		CobolModels.flow(write, delete, null);
		CobolModels.flow(delete, call, null);
		CobolModels.flow(call, move, null);
		CobolModels.flow(move, close, null);
		CobolModels.flow(close, other, null);
		CobolModels.flow(other, end, null);

		Program program = CobolModels.program(operation);
		List<Statement> statements = program.getProcedure().getStatement();
		// The statements follow the flow from the initial node, framed by BEGIN and EXIT texts.
		assertEquals(List.of("BEGIN", "Open", "Read", "Write", "Delete", "Call", "Move", "Close", "compute totals", "EXIT"), kinds(statements));
		Open o = (Open) statements.get(1);
		assertSame(program.getResource().get(0), o.getResource());
		assertEquals(OpenMode.IO_LITERAL, o.getMode());
		assertSame(program.getResource().get(0), ((Close) statements.get(7)).getResource());
		assertEquals("SUB-PROG", ((com.ibm.etools.umlx.cobol.model.Call) statements.get(5)).getCalledProgram());
		// BEGIN and the unstereotyped action are comments, while EXIT is code.
		assertTrue(((Text) statements.get(0)).isComment());
		assertTrue(((Text) statements.get(8)).isComment());
		assertFalse(((Text) statements.get(9)).isComment());

		// Reading the file back in a fresh resource set checks what the run saved, not only the
		// objects in memory; the file type is indexed because DataFile has no «File».
		Program saved = (Program) ((CobolUnitRoot) new ResourceSetImpl().getResource(
				URI.createPlatformResourceURI("Test/result.cobolumlmodel", true), true).getContents().get(0)).getProgram().get(0);
		assertEquals(OpenMode.IO_LITERAL, ((Open) saved.getProcedure().getStatement().get(1)).getMode());
		assertEquals(FileType.INDEXED_LITERAL, ((com.ibm.etools.umlx.cobol.model.File) saved.getResource().get(0)).getType());
	}

	private Model model() {
		// Used by tests that add classes to the operation's own model.
		return (Model) operation.getModel();
	}

	@Test
	public void anInvalidActivityStopsTheRunWithTheValidatorMessage() throws Exception {
		// The final node from setUp gets no edge at all, and the exact message is expected.
		CobolModels.flow(initial, action("a"), null);
		try {
			CobolModels.program(operation);
			fail();
		} catch (ModelCheckingException e) {
			assertEquals("A node has no edge.", e.getMessage());
		}
	}

	@Test
	public void aLoopThatStartsOnADecisionStopsTheRun() throws Exception {
		ActivityNode decision = node(UMLPackage.Literals.DECISION_NODE);
		ActivityNode work = action("work");
		CobolModels.flow(initial, decision, null);
		// The cycle runs decision, work, decision, so it starts on a decision and the run stops.
		CobolModels.flow(decision, work, "MORE");
		CobolModels.flow(decision, end, "");
		CobolModels.flow(work, decision, null);
		try {
			CobolModels.program(operation);
			fail();
		} catch (ModelCheckingException e) {
			assertEquals("A loop must start on an action or a merge node and end on an action or a decision node.", e.getMessage());
		}
	}

	@Test
	public void aDecisionWhoseBranchesMeetBecomesASimpleIf() throws Exception {
		ActivityNode decision = node(UMLPackage.Literals.DECISION_NODE);
		ActivityNode yes = action("yes");
		ActivityNode no = action("no");
		ActivityNode merge = node(UMLPackage.Literals.MERGE_NODE);
		CobolModels.flow(initial, decision, null);
		// The empty-guarded edge is created first; the If still takes the non-empty guard as its
		// condition, with that guard's target in THEN.
		CobolModels.flow(decision, no, "");
		CobolModels.flow(decision, yes, "AMOUNT > 0");
		CobolModels.flow(yes, merge, null);
		CobolModels.flow(no, merge, null);
		CobolModels.flow(merge, end, null);

		List<Statement> statements = CobolModels.program(operation).getProcedure().getStatement();
		// The merge node becomes a MERGE text after the If.
		assertEquals(List.of("BEGIN", "If", "MERGE", "EXIT"), kinds(statements));
		If test = (If) statements.get(1);
		assertEquals("AMOUNT > 0", test.getCond());
		assertEquals(List.of("yes"), kinds(test.getThen().getStatement()));
		assertEquals(List.of("no"), kinds(test.getElse().getStatement()));
	}

	@Test
	public void aNodeReachedTwiceGetsALabelAndGotos() throws Exception {
		ActivityNode first = node(UMLPackage.Literals.DECISION_NODE);
		ActivityNode second = node(UMLPackage.Literals.DECISION_NODE);
		ActivityNode a = action("a");
		ActivityNode b = action("b");
		ActivityNode c = action("c");
		ActivityNode merge = node(UMLPackage.Literals.MERGE_NODE);
		// Three branches meet at one merge, which is reached first through the THEN branch of the
		// outer If.
		CobolModels.flow(initial, first, null);
		CobolModels.flow(first, a, "X");
		CobolModels.flow(first, second, "");
		CobolModels.flow(second, b, "Y");
		CobolModels.flow(second, c, "");
		CobolModels.flow(a, merge, null);
		CobolModels.flow(b, merge, null);
		CobolModels.flow(c, merge, null);
		CobolModels.flow(merge, end, null);

		If outer = (If) CobolModels.program(operation).getProcedure().getStatement().get(1);
		List<Statement> then = outer.getThen().getStatement();
		// That first arrival places LABEL-1 before the MERGE text and the rest of the flow, and
		// each later branch ends with a Goto to it.
		assertEquals(List.of("a", "Label", "MERGE", "EXIT"), kinds(then));
		Label label = (Label) then.get(1);
		assertEquals("LABEL-1", label.getName());
		If inner = (If) outer.getElse().getStatement().get(0);
		assertEquals(List.of("b", "Goto"), kinds(inner.getThen().getStatement()));
		assertSame(label, ((Goto) inner.getThen().getStatement().get(1)).getLabel());
		// The else branch of the inner If is c followed by its Goto.
		assertSame(label, ((Goto) inner.getElse().getStatement().get(1)).getLabel());
	}

	@Test
	public void aCycleClosedByADecisionBecomesAnUntilLoop() throws Exception {
		ActivityNode merge = node(UMLPackage.Literals.MERGE_NODE);
		ActivityNode work = action("work");
		ActivityNode decision = node(UMLPackage.Literals.DECISION_NODE);
		CobolModels.flow(initial, merge, null);
		CobolModels.flow(merge, work, null);
		CobolModels.flow(work, decision, null);
		// The guarded edge returns to the merge that opens the cycle, so the loop runs until NOT
		// MORE.
		CobolModels.flow(decision, merge, "MORE");
		CobolModels.flow(decision, end, "");

		List<Statement> statements = CobolModels.program(operation).getProcedure().getStatement();
		assertEquals(List.of("BEGIN", "Until", "EXIT"), kinds(statements));
		Until loop = (Until) statements.get(1);
		assertEquals("NOT MORE", loop.getCondition());
		// Only the second body statement is checked.
		assertEquals(List.of("work"), kinds(loop.getBody()).subList(1, 2));
	}

	@Test
	public void aCycleClosedByAnActionBecomesAWhileLoop() throws Exception {
		ActivityNode merge = node(UMLPackage.Literals.MERGE_NODE);
		ActivityNode work = action("work");
		ActivityNode decision = node(UMLPackage.Literals.DECISION_NODE);
		ActivityNode again = action("again");
		CobolModels.flow(initial, merge, null);
		CobolModels.flow(merge, work, null);
		CobolModels.flow(work, decision, null);
		CobolModels.flow(decision, end, "DONE");
		CobolModels.flow(decision, again, "");
		// The cycle now ends on an action, so it becomes a While whose condition is TRUE.
		CobolModels.flow(again, merge, null);

		List<Statement> statements = CobolModels.program(operation).getProcedure().getStatement();
		assertEquals("While", statements.get(1).eClass().getName());
		assertEquals("TRUE", ((While) statements.get(1)).getCondition());
	}

	@Test
	public void aSimpleIfInsideALoopStaysInTheLoopBody() throws Exception {
		ActivityNode loopStart = node(UMLPackage.Literals.MERGE_NODE);
		ActivityNode decision = node(UMLPackage.Literals.DECISION_NODE);
		ActivityNode join = node(UMLPackage.Literals.MERGE_NODE);
		ActivityNode e = action("e");
		ActivityNode closing = node(UMLPackage.Literals.DECISION_NODE);
		ActivityNode close = action("close");
		CobolModels.flow(initial, loopStart, null);
		CobolModels.flow(loopStart, action("a"), null);
		// getNode finds the action created on the line above by its name.
		CobolModels.flow(activity.getNode("a"), decision, null);
		CobolModels.flow(decision, action("b"), "X");
		CobolModels.flow(decision, action("c"), "");
		CobolModels.flow(activity.getNode("b"), join, null);
		CobolModels.flow(activity.getNode("c"), join, null);
		CobolModels.flow(join, e, null);
		CobolModels.flow(e, closing, null);
		// The guarded edge leaves the loop, so EOF is the until condition as written, and close
		// follows the loop.
		CobolModels.flow(closing, close, "EOF");
		CobolModels.flow(closing, loopStart, "");
		CobolModels.flow(close, end, null);

		List<Statement> statements = CobolModels.program(operation).getProcedure().getStatement();
		assertEquals(List.of("BEGIN", "Until", "close", "EXIT"), kinds(statements));
		Until loop = (Until) statements.get(1);
		assertEquals("EOF", loop.getCondition());
		// The inner decision and its join stay in the body as an If followed by the MERGE text,
		// between a and e.
		assertEquals(List.of("a", "If", "MERGE", "e"), kinds(loop.getBody()).subList(1, 5));
		assertEquals(List.of("b"), kinds(((If) loop.getBody().get(2)).getThen().getStatement()));
	}
}
