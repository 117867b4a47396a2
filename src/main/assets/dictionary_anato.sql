CREATE TABLE words (id INTEGER PRIMARY KEY, word TEXT, meaning TEXT);
INSERT INTO words VALUES (1, 'Heart', 'గుండె');
INSERT INTO words VALUES (2, 'Brain', 'మెదడు');
INSERT INTO words VALUES (3, 'Bone', 'ఎముక');
INSERT INTO words VALUES (4, 'Blood', 'రక్తం');
