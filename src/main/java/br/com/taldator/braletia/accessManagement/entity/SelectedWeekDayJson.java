package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

/**
 * Part of the older invite-date JSONs (see the one-day, weekly, monthly and extended-period
 * InviteDateJson classes). Nothing reads its content, so it holds none.
 */
public class SelectedWeekDayJson implements Serializable {
}
