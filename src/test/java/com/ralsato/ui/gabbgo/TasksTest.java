package com.ralsato.ui.gabbgo;

import static com.ralsato.AppHost.await;
import static com.ralsato.AppHost.findText;
import static com.ralsato.AppHost.idleUntil;
import static com.ralsato.AppHost.launch;
import static com.ralsato.AppHost.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.ralsato.AppHost;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.framework.model.todo.Todo;
import com.ralsato.framework.model.todo.TodoDevice;
import com.ralsato.standin.StandInServer;
import com.ralsato.ui.tasksandrewards.ReviewTaskActivity;
import com.ralsato.ui.tasksandrewards.TasksAndRewardsListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Gabb Go's steps and tasks, the task editor and the review of a done task. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    private static final int EMMA = 101;
    /**
     * Id of the task that starts out pending for Emma; tests approve it, reject it or review it.
     */
    private static final int MAKE_YOUR_BED = 601;

    /**
     * Set in setUp and handed to AppHost.stop in tearDown; tests also use it to complete a task
     * and to count requests.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppHost.start();
        AppHost.openMap();
    }

    @After
    public void tearDown() {
        AppHost.stop(server);
    }

    @Test
    public void approvingTwoPendingTasksStoresBothApprovals() {
        // Completing the new task before Gabb Go opens puts two rows in the approval list: this
        // task and task 601.
        int dishes = addTask("Do the dishes");
        server.completeTask(dishes);
        Activity go = openGabbGo();
        RecyclerView pending = go.findViewById(R.id.go_tasks_approval_list);
        idleUntil(() -> pending.getChildCount() == 2);

        // The second row is approved first, and the test waits for the list to shrink before
        // tapping again, because getChildAt indexes shift as rows are removed.
        AppHost.tap(pending.getChildAt(1), go.getString(R.string.task_approve));
        idleUntil(() -> pending.getChildCount() == 1);
        AppHost.tap(pending.getChildAt(0), go.getString(R.string.task_approve));
        idleUntil(() -> pending.getChildCount() == 0);

        // Both tasks must end with status 2 and a confirmed reward, whichever row each one was
        // shown in.
        for (int id : new int[]{MAKE_YOUR_BED, dishes}) {
            assertEquals(2, task(id).getStatus());
            assertEquals(1, task(id).getReward().getConfirm());
        }
    }

    @Test
    public void aTaskNotDoneGoesBackToTheTasksInProgress() {
        Activity go = openGabbGo();
        RecyclerView pending = go.findViewById(R.id.go_tasks_approval_list);
        RecyclerView open = go.findViewById(R.id.go_tasks_progress_list);
        idleUntil(() -> pending.getChildCount() == 1);

        // Rejecting the only pending row must move the task to the in-progress list and store
        // status 0.
        AppHost.tap(pending, go.getString(R.string.task_reject));
        idleUntil(() -> open.getChildCount() == 1);

        assertEquals(0, task(MAKE_YOUR_BED).getStatus());
        assertTrue(task(MAKE_YOUR_BED).isOpen());
    }

    @Test
    public void theStepsComeFromTheWatchAndANewGoalIsStored() {
        Activity go = openGabbGo();
        AppHost.tap(go.findViewById(R.id.go_tabs), go.getString(R.string.go_tab_steps));
        TextView goal = go.findViewById(R.id.go_steps_goals_value);

        // 5856 is the three seeded days, 3020 + 8450 + 6100 = 17570, divided by 3 with the
        // fraction dropped (5856.67); 3020, today's count, is the progress value.
        assertEquals("5856", ((TextView) go.findViewById(R.id.go_steps_average_day_value)).getText().toString());
        assertEquals("10000", goal.getText().toString());
        assertEquals(go.getString(R.string.go_steps_goals_value, 3020),
                ((TextView) go.findViewById(R.id.device_progress_steps_value)).getText().toString());
        AppHost.tap(go.findViewById(R.id.go_steps_count_selector), go.getString(R.string.go_steps_year));
        LineDataSet year = ((LineChart) go.findViewById(R.id.go_steps_chart)).getLineData().getDataSets().get(0);
        // In the year view, entry 12 is compared with this month's share of the seed, so the
        // expected value changes in the first two days of a month; a delta of 0 asks for an exact
        // float match.
        assertEquals(stepsThisMonth(), year.getEntryForIndex(12).getY(), 0);

        // Tapping the goal opens a dialog whose own go_steps_goals_value field is the input, so
        // that field is looked up on the dialog and not on the activity.
        AppHost.tap(goal, "10000");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.go_steps_goals_value)).setText("12000");
        AppHost.tap(dialog.getWindow().getDecorView(), go.getString(R.string.save_label));
        // The test waits for the screen to show the saved goal before asking the server, then
        // checks the first goal it returns for Emma.
        idleUntil(() -> "12000".contentEquals(goal.getText()));

        assertEquals(12000, await(RalsaToApplication.getServiceComponent().getLeaderboardService().getGoals(EMMA))
                .get(0).getStepGoal());
    }

    @Test
    public void aNewRepeatingTaskIsStoredWithItsDaysAndReward() {
        Activity form = openNewTask();
        ((EditText) form.findViewById(R.id.task_name_input)).setText("Feed the dog");
        // Repeat has to be switched on before days can be picked; M and W are expected back as
        // days 1 and 3.
        AppHost.tap(form.findViewById(R.id.task_content), form.getString(R.string.task_repeat_switch));
        AppHost.tap(form.findViewById(R.id.task_repeat_days_layout), "M");
        AppHost.tap(form.findViewById(R.id.task_repeat_days_layout), "W");
        AppHost.tap(form.findViewById(R.id.task_reward_coins_layout), "2");
        AppHost.tap(form.findViewById(R.id.task_content), form.getString(R.string.task_create_title));
        // The form finishing is the signal that the save went through; the task is then read back
        // by its title.
        idleUntil(form::isFinishing);

        Todo task = task("Feed the dog");
        assertEquals(List.of(1, 3), task.getDaysOfWeekAsArray());
        assertTrue(task.isRewardTypeGabbCoin());
        assertEquals("2", task.getReward().getMessage());
    }

    @Test
    public void anOpenTaskIsRenamedThenDeleted() {
        int dog = addTask("Feed the dog");
        Activity form = openTask(dog);
        ((EditText) form.findViewById(R.id.task_name_input)).setText("Walk the dog");
        AppHost.tap(form.findViewById(R.id.task_content), form.getString(R.string.task_edit_title));
        idleUntil(form::isFinishing);
        assertEquals("Walk the dog", task(dog).getTitle());

        // A fresh Gabb Go opens the editor again; deleting needs the positive button of the
        // confirmation dialog.
        Activity again = openTask(dog);
        AppHost.tap(again.findViewById(R.id.task_content), again.getString(R.string.task_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_positive).performClick();
        idleUntil(again::isFinishing);

        // find is used instead of task(int) because task(int) fails the test when the id is
        // absent.
        assertNull(find(dog));
    }

    @Test
    public void aFourthOneTimeTaskAndARepeatingTaskWithoutDaysAreRefused() {
        Activity form = openNewTask();
        AppHost.tap(form.findViewById(R.id.task_content), form.getString(R.string.task_repeat_switch));
        ((EditText) form.findViewById(R.id.task_name_input)).setText("Feed the dog");
        // Capturing the request count lets the next assertion prove that the refused save sent
        // nothing to the server.
        int requests = server.requestCount();
        AppHost.tap(form.findViewById(R.id.task_content), form.getString(R.string.task_create_title));
        assertShown(form.getString(R.string.task_repeat_days_error_dialog_title));
        assertEquals(requests, server.requestCount());

        // With task 601 and these two, Emma has three tasks, so asking to create one more must
        // show the limit dialog and start no activity.
        addTask("Do the dishes");
        addTask("Read a book");
        Activity go = openGabbGo();
        AppHost.tap(go.findViewById(R.id.go_content), go.getString(R.string.go_tasks_create));

        assertShown(go.getString(R.string.task_limit_dialog_title));
        assertNull(shadowOf(go).getNextStartedActivity());
    }

    @Test
    public void aTaskDoneOnTheWatchIsReviewedAsCompleted() {
        Activity list = launch(new Intent(RuntimeEnvironment.getApplication(), TasksAndRewardsListActivity.class));
        ListView tasks = list.findViewById(R.id.tasks_list);
        idleUntil(() -> tasks.getChildCount() == 1);
        assertTrue(findText(tasks, list.getString(R.string.task_status_pending)).isShown());

        // The row is clicked with 601 as its id; the review screen is built from the intent the
        // list started.
        tasks.performItemClick(tasks.getChildAt(0), 0, MAKE_YOUR_BED);
        Activity review = launch(nextStarted(list));
        assertEquals(ReviewTaskActivity.class, review.getClass());
        assertTrue(findText(review.getWindow().getDecorView(), "Make your bed").isShown());
        AppHost.tap(review.getWindow().getDecorView(), review.getString(R.string.task_review_completed));
        idleUntil(review::isFinishing);

        assertEquals(2, task(MAKE_YOUR_BED).getStatus());
    }

    private Activity openGabbGo() {
        // A boxed Integer selects the putExtra(String, Serializable) overload rather than the int
        // one.
        Activity go = launch(new Intent(RuntimeEnvironment.getApplication(), GabbGoActivity.class)
                .putExtra("DeviceId", Integer.valueOf(EMMA)));
        idleUntil(() -> go.findViewById(R.id.go_content).isShown());
        return go;
    }

    /** The seed's steps (today, yesterday, the day before) that fall in this month. */
    private static int stepsThisMonth() {
        // For example, on the 1st only 3020 counts, on the 2nd 3020 + 8450 = 11470, and on any
        // later day all 17570.
        LocalDate today = LocalDate.now();
        return 3020 + (today.minusDays(1).getMonth() == today.getMonth() ? 8450 : 0)
                + (today.minusDays(2).getMonth() == today.getMonth() ? 6100 : 0);
    }

    private Activity openNewTask() {
        Activity go = openGabbGo();
        AppHost.tap(go.findViewById(R.id.go_content), go.getString(R.string.go_tasks_create));
        // The editor is created from the intent that Gabb Go started when create was tapped.
        return launch(nextStarted(go));
    }

    /** The editor as Gabb Go opens it from the task's row in the tasks in progress. */
    private Activity openTask(int id) {
        Activity go = openGabbGo();
        RecyclerView open = go.findViewById(R.id.go_tasks_progress_list);
        // The in-progress list has to show rows before the task's title can be found and tapped.
        idleUntil(() -> open.getChildCount() > 0);
        AppHost.tap(open, task(id).getTitle());
        return launch(nextStarted(go));
    }

    private static void assertShown(String title) {
        // Only the most recently created dialog is checked, so an earlier dialog that is still
        // showing cannot satisfy the assertion.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(findText(dialog.getWindow().getDecorView(), title).isShown());
    }

    /** A one-time task for Emma with a Gabb coin, made through the app's own client; returns its id. */
    private static int addTask(String title) {
        Todo todo = new Todo();
        todo.setTitle(title);
        // The device ids are given as a mutable list holding only Emma.
        todo.setDeviceids(new ArrayList<>(List.of(EMMA)));
        todo.setRewardTypeGabbCoin("1");
        await(RalsaToApplication.getServiceComponent().getTodoService().addTodo(todo));
        // The id is found by reading the task back by title, so titles must be unique among Emma's
        // tasks or the first match wins.
        return task(title).getId();
    }

    private static Todo task(String title) {
        // get() throws NoSuchElementException when no task has the title.
        return tasks().stream().filter(t -> title.equals(t.getTitle())).findFirst().get();
    }

    private static Todo task(int id) {
        Todo todo = find(id);
        assertTrue("no task " + id, todo != null);
        return todo;
    }

    private static Todo find(int id) {
        return tasks().stream().filter(t -> t.getId() == id).findFirst().orElse(null);
    }

    /** Emma's tasks as the backend keeps them, read through the app's client. */
    private static List<Todo> tasks() {
        for (TodoDevice device : await(RalsaToApplication.getServiceComponent().getTodoService().get())
                .todoReply.getData().getDevices()) {
            if (device.getId() == EMMA) {
                return device.getTodos();
            }
        }
        // An empty list when Emma is missing makes find return null and task(title) throw.
        return List.of();
    }
}
